/*
 * Handles taps on the chat "more" panel of ChatDetailFragment. In read-time mode only photo and
 * camera still act; every other action returns at once. Media, camera, file and contact pickers
 * run behind runtime permission prompts. Their results reach the fragment's onActivityResult under
 * request codes 2, 1, 3 and 5. Dropbox and red envelope go through BiometricAuthenticationRouter,
 * and a discussion VoIP call goes through UserQueryListener; these callbacks reach the fragment
 * through this listener's fragment field.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.fragment.app.FragmentTransaction;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.action.ActivityInfo;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;
import com.selnotro.atwork.infrastructure.model.file.SelectMediaType;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.bing.activity.NewBingActivity;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter;
import com.selnotro.atwork.modules.chat.component.ChatMoreView;
import com.selnotro.atwork.modules.chat.component.chat.PopupMicroVideoRecordingDialog;
import com.selnotro.atwork.modules.chat.util.ReadTimeUtil;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity;
import com.selnotro.atwork.modules.wallet.activity.GiveRedEnvelopeActivity;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.utils.IntentUtil;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A single ChatDetailFragment backs every action. The route callbacks, UserQueryListener and
 * WalletBindListener all go through the fragment field to reach it.
 */
class ChatMoreListener implements ChatMoreView.ChatMoreViewListener {

    final ChatDetailFragment fragment;

    ChatMoreListener(ChatDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void photoClick() {

        // Storage permission comes first, and the media picker opens only when it is granted. A
        // denial shows the write-storage alert even though two permissions were requested.
        AndPermission.with(fragment.activity).runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permission -> {
                    Intent intent = MediaSelectActivity.getIntent(BaseApplicationLike.baseContext);
                    // Outside read-time mode, VIDEO is added as a selectable type and full-mode
                    // selection is turned on; inside it, neither happens. Example: with read-time
                    // off, VIDEO is added and DATA_OPEN_FULL_MODE_SELECT is true.
                    if (!ReadTimeUtil.isReadTimeMode()) {
                        intent.putExtra("DATA_SELECT_MEDIA_TYPE_ADD", (Serializable) CollectionUtil.toList(SelectMediaType.VIDEO));
                    }
                    intent.putExtra("DATA_OPEN_FULL_MODE_SELECT", !ReadTimeUtil.isReadTimeMode());

                    intent.setType("image/*");
                    // Request code 2 sends the picked media back to the fragment's
                    // onActivityResult.
                    fragment.startActivityForResult(intent, 2);
                })
                .onDenied(permission -> KeyboardUtil.alertPermissionDenied(fragment.activity, "android.permission.WRITE_EXTERNAL_STORAGE"))
                .start();


    }

    @Override
    public void cameraClick() {

        // If a VoIP session holds the camera, a toast appears and no permission prompt is shown at
        // all.
        if (PhotoStateConfig.isVoipCameraInUse()) {
            ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }

        AndPermission.with(fragment.activity).runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permission -> {
                    // Camera permission is asked only after storage is granted, so the two prompts
                    // are nested. Each denial ends the flow with its own alert.
                    AndPermission.with(fragment.activity).runtime()
                            .permission("android.permission.CAMERA")
                            .onGranted(permission1 -> {
                                // On a device without the camera feature, a toast appears and
                                // nothing else happens, even though permission was granted.
                                if (!BaseApplicationLike.baseContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                    ToastUtil.showTextToast(fragment.getResources().getString(R.string.CAN_NOT_FOUND_CAMERA));
                                    return;
                                }

                                // The path returned by takePhoto is kept in the fragment's
                                // cameraImagePath, and the capture result arrives under request
                                // code 1.
                                fragment.cameraImagePath = IntentUtil.takePhoto(fragment, 1);
                                fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            })
                            .onDenied(permission1 -> KeyboardUtil.alertPermissionDenied(fragment.activity, "android.permission.CAMERA"))
                            .start();

                })
                .onDenied(permission -> KeyboardUtil.alertPermissionDenied(fragment.activity, "android.permission.WRITE_EXTERNAL_STORAGE"))
                .start();

    }

    @Override
    public void microVideoClick() {
        // Micro video is blocked in read-time mode, as are card, bing, VoIP, dropbox, file,
        // meeting and red envelope.
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }
        // Unlike cameraClick, this checks for an ongoing VoIP meeting rather than for the camera
        // being in use.
        if (PhotoStateConfig.isInCallingVoipMeeting()) {
            ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }

        AndPermission.with(fragment.activity).runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permission -> {
                    AndPermission.with(fragment.activity).runtime()
                            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                            .onGranted(permissions -> {
                                // A new dialog replaces whatever fragment.microVideoDialog held
                                // before. The fragment is its listener, and it is added under the
                                // tag TEXT_POP_DIALOG.
                                fragment.microVideoDialog = new PopupMicroVideoRecordingDialog();
                                fragment.microVideoDialog.setListener(fragment);

                                FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
                                fragmentTransaction.add(fragment.microVideoDialog, "TEXT_POP_DIALOG");
                                // commitAllowingStateLoss lets the add go through even after the
                                // host's state has been saved; the cost is that the transaction
                                // may be lost on restore.
                                fragmentTransaction.commitAllowingStateLoss();

                                // The Handler is bound to the calling thread's looper. After 1500
                                // ms it resets the fragment's input state on the UI thread.
                                new Handler().postDelayed(() -> fragment.activity.runOnUiThread(() -> fragment.resetInputState()), 1500L);

                            })
                            .onDenied(permissions -> {
                                // Only the first denied permission is reported. A null or empty
                                // list shows no alert.
                                if (permissions != null && permissions.size() > 0) {
                                    KeyboardUtil.alertPermissionDenied(fragment.activity, permissions.get(0));
                                }
                            })
                            .start();
                })
                .onDenied(permission -> KeyboardUtil.alertPermissionDenied(fragment.activity, "android.permission.WRITE_EXTERNAL_STORAGE"))
                .start();
    }

    @Override
    public void cardClick() {
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }
        // The static SelectedContactList is cleared so the picker starts with nothing selected.
        // The chosen contact comes back under request code 5.
        UserSelectActivity.SelectedContactList.clear();
        UserSelectControlAction userSelectControlAction = new UserSelectControlAction();
        userSelectControlAction.setSelectMode(UserSelectActivity.SelectMode.SELECT);
        userSelectControlAction.setExcludeSelected(false);
        Intent intent = UserSelectActivity.getIntent(fragment.activity, userSelectControlAction);

        fragment.startActivityForResult(intent, 5);
    }

    @Override
    public void bingClick() {
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }

        UserSelectActivity.SelectedContactList.clear();

        // A single chat passes the chat user as the only entry. Any other session type passes a
        // DISCUSSION source built from the session's name, identifier and avatar, with a null
        // list.
        if (SessionType.User.equals(fragment.session.type)) {
            Intent intent = NewBingActivity.newIntent(fragment.getActivity(), new BingSourceInfo(SourceType.USER), (ArrayList) CollectionUtil.toList(fragment.chatUser));
            fragment.startActivity(intent);
        } else {
            Intent intent = NewBingActivity.newIntent(fragment.getActivity(), new BingSourceInfo(SourceType.DISCUSSION, fragment.session.name, fragment.session.identifier, fragment.session.avatar), null);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void voipConfClick() {
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }
        // An ongoing system phone call blocks this action before the VoIP meeting check is made.
        boolean isSystemCalling = KeyboardUtil.isSystemCalling();
        if (isSystemCalling) {
            ToastUtil.showToast(R.string.alert_is_handling_system_call);
            return;
        }


        boolean isInCallingVoipMetting = PhotoStateConfig.isInCallingVoipMeeting();
        if (!isInCallingVoipMetting) {
            // A single chat starts the call directly. A discussion first fetches the login user
            // asynchronously, and UserQueryListener continues from there. Any other session type
            // does nothing.
            if (SessionType.User.equals(fragment.session.type)) {
                fragment.startVoipCall();
            } else if (SessionType.Discussion.equals(fragment.session.type)) {
                UserSelectActivity.SelectedContactList.clear();

                AtworkApplicationLike.getLoginUser(new UserQueryListener(this));
            }
        } else {
            ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
        }
    }

    @Override
    public void dropboxClick() {
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }
        // The activity info tags SaveToDropboxActivity with the DROPBOX protect type. The router
        // receives it along with DropboxRouteCallback, whose start override calls the fragment's
        // saveToDropbox.
        ActivityInfo actionInfo = new ActivityInfo(null, SaveToDropboxActivity.class.getName(), CollectionUtil.toList(BiometricAuthenticationProtectItemType.DROPBOX.transferToActivityTag()));

        BiometricAuthenticationRouter.instance.route(fragment.activity, new DropboxRouteCallback(this, actionInfo, null));
    }

    @Override
    public void fileClick() {
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }
        AndPermission.with(fragment.activity).runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permission -> {
                    // The picker opens in SEND mode with both flags false. Chosen files return
                    // under request code 3.
                    Intent intent = FileSelectActivity.getIntent(BaseApplicationLike.baseContext, FileSelectActivity.SelectMode.SEND, false, false);
                    fragment.startActivityForResult(intent, 3);
                })
                .onDenied(permission -> KeyboardUtil.alertPermissionDenied(fragment.activity, "android.permission.WRITE_EXTERNAL_STORAGE"))
                .start();
    }

    @Override
    public void meetingClick() {
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }
        // With a discussion, the URL becomes the configured URL plus "?discussionId=" and the
        // discussion id; without one, the configured URL is used as is.
        String url = AppConstants.meetingConfig.url;
        if(null != fragment.discussion) {
            url += "?discussionId=" + fragment.discussion.discussionId;
        }

        // The page opens with sharing hidden and sameTab set to true.
        final WebViewControlAction webViewControlAction = WebViewControlAction.create();
        webViewControlAction.setUrl(url);
        webViewControlAction.setShowShare(false);
        webViewControlAction.setSameTab(true);

        fragment.startActivity(WebViewActivity.getIntent(fragment.getActivity(), webViewControlAction));
    }

    @Override
    public void giveRedEnvelope() {
        if (ReadTimeUtil.isReadTimeMode()) {
            return;
        }

        // The input state is reset 300 ms later, on a timer that runs apart from the
        // authentication route below.
        new Handler().postDelayed(() -> fragment.activity.runOnUiThread(() -> fragment.resetInputState()), 300L);

        // The routing matches dropboxClick but uses the WALLET tag, and
        // GiveRedEnvelopeRouteCallback.start calls checkWallet.
        ActivityInfo actionInfo = new ActivityInfo(null, GiveRedEnvelopeActivity.class.getName(), CollectionUtil.toList(BiometricAuthenticationProtectItemType.WALLET.transferToActivityTag()));

        BiometricAuthenticationRouter.instance.route(fragment.activity, new GiveRedEnvelopeRouteCallback(this, actionInfo, null));
    }

    /**
     * Reached from GiveRedEnvelopeRouteCallback. WalletBindListener then opens the red envelope
     * screen if a mobile number is bound, or the bind-mobile screen if not.
     */
    final void checkWallet() {
        WalletService.checkMobileBound(new WalletBindListener(ChatMoreListener.this));
    }

}
