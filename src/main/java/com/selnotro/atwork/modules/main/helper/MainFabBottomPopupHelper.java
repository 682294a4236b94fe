/*
 * Builds the quick-action list for the main screen's floating-button popup and carries out
 * whichever action the user picks. setupPopItems picks a builder by tab name. Each builder makes a
 * fresh list, appends items in a fixed order when their feature switches hold, and hands the list
 * to the adapter. handleFabBottomAction maps the chosen action to a screen launch: organization
 * and friend actions open web pages with sharing turned off, and the rest open native screens.
 * Starting a group chat first fetches the login user asynchronously, and QR scanning first checks
 * VoIP state and camera permission. Every method is static, and no state is kept between calls.
 */
package com.selnotro.atwork.modules.main.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.permission.PermissionCallback;
import com.selnotro.atwork.infrastructure.permission.PermissionManager;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.bing.activity.NewBingActivity;
import com.selnotro.atwork.modules.contact.activity.ContactActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.main.adapter.MainFabBottomPopAdapter;
import com.selnotro.atwork.modules.main.model.MainFabBottomPopItem;
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity;
import com.selnotro.atwork.modules.voip.activity.VoipHistoryActivity;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class MainFabBottomPopupHelper {


    /**
     * im 各个 pop 项目的item
     */
    public static void buildImPopItems(MainFabBottomPopAdapter mainFabBottomPopupAdapter) {
        // A new list is built on every call, so items from an earlier call never carry over. The
        // order of the add calls is the display order: VoIP, QR scan, add friend, group chat,
        // video meeting, contact.
        List<MainFabBottomPopItem> items = new ArrayList<>();

        // The VoIP entry comes first, and only when PhotoStateConfig reports VoIP as enabled for
        // the application context.
        if (PhotoStateConfig.isVoipEnabled(BaseApplicationLike.baseContext)) {
            MainFabBottomPopItem mainFabBottomPopItem = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem.setAction(MainFabBottomPopItem.MainFabBottomAction.VOIP_CALL);
            mainFabBottomPopItem.setTitle(R.string.label_voip_meeting_chat_pop);
            mainFabBottomPopItem.setIcon(R.mipmap.icon_voip_conf);
            items.add(mainFabBottomPopItem);
        }

        // The QR-scan entry has no condition, so the IM list always holds at least one item. With
        // every switch off, the adapter gets just [SCAN_QR_CODE].
        MainFabBottomPopItem mainFabBottomPopItem = MainFabBottomPopItem.newInstance();
        mainFabBottomPopItem.setAction(MainFabBottomPopItem.MainFabBottomAction.SCAN_QR_CODE);
        mainFabBottomPopItem.setTitle(R.string.qrcode);
        mainFabBottomPopItem.setIcon(R.mipmap.icon_scan_qrcode_white);
        items.add(mainFabBottomPopItem);



        // Both the app-wide friend config and the domain setting must be true; if either is false
        // the entry is left out. The contact builder uses the same rule.
        if (AppConstants.contactConfig.isFriendEnabled() && DomainSettingsManager.getInstance().isAddFriendEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem4 = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem4.setAction(MainFabBottomPopItem.MainFabBottomAction.ADD_FRIEND);
            mainFabBottomPopItem4.setTitle(R.string.add_new_friend);
            mainFabBottomPopItem4.setIcon(R.mipmap.icon_new_friend_pop);
            items.add(mainFabBottomPopItem4);
        }

        // The group-chat entry depends only on the discussion config, with no domain-level check.
        if (AppConstants.discussionConfig.isCreateDiscussionEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem4 = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem4.setAction(MainFabBottomPopItem.MainFabBottomAction.NEW_DISCUSSION_CHAT);
            mainFabBottomPopItem4.setTitle(R.string.more_create_group_chat);
            mainFabBottomPopItem4.setIcon(R.mipmap.icon_groupchat);
            items.add(mainFabBottomPopItem4);
        }


        // The video-meeting entry is tied to AppConstants.isMeetingEnabled. When chosen, it opens
        // AppConstants.meetingConfig.url.
        if (AppConstants.isMeetingEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem2 = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem2.setAction(MainFabBottomPopItem.MainFabBottomAction.MEETING_CALL);
            mainFabBottomPopItem2.setTitle(R.string.video_meeting);
            mainFabBottomPopItem2.setIcon(R.mipmap.icon_pop_more_start_meeting);
            items.add(mainFabBottomPopItem2);
        }

        // The contact entry is last, so with every switch on the IM list holds six items.
        if (AppConstants.contactConfig.isContactEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem3 = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem3.setAction(MainFabBottomPopItem.MainFabBottomAction.CONTACT);
            mainFabBottomPopItem3.setTitle(R.string.item_contact);
            mainFabBottomPopItem3.setIcon(R.mipmap.icon_contact_white);
            items.add(mainFabBottomPopItem3);
        }

        mainFabBottomPopupAdapter.setItems(items);
    }


    /**
     * 通讯录 各个 pop 项目的item
     */
    public static void buildContactPopItems(MainFabBottomPopAdapter mainFabBottomPopupAdapter) {
        // Unlike the IM list, this one has no unconditional entry. If all four switches are off,
        // the adapter receives an empty list.
        List<MainFabBottomPopItem> items = new ArrayList<>();

        // The order of the checks is the display order: join organization, create organization,
        // add friend, group chat.
        if (DomainSettingsManager.getInstance().isApplyToJoinOrgEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem.setAction(MainFabBottomPopItem.MainFabBottomAction.APPLY_TO_JOIN_ORG);
            mainFabBottomPopItem.setTitle(R.string.apply_organization);
            mainFabBottomPopItem.setIcon(R.mipmap.icon_apply_organization);
            items.add(mainFabBottomPopItem);
        }

        if (DomainSettingsManager.getInstance().isCreateOrgEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem5 = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem5.setAction(MainFabBottomPopItem.MainFabBottomAction.CREATE_NEW_ORG);
            mainFabBottomPopItem5.setTitle(R.string.create_organization);
            mainFabBottomPopItem5.setIcon(R.mipmap.icon_create_organization);
            items.add(mainFabBottomPopItem5);
        }


        if (AppConstants.contactConfig.isFriendEnabled() && DomainSettingsManager.getInstance().isAddFriendEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem4 = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem4.setAction(MainFabBottomPopItem.MainFabBottomAction.ADD_FRIEND);
            mainFabBottomPopItem4.setTitle(R.string.add_new_friend);
            mainFabBottomPopItem4.setIcon(R.mipmap.icon_new_friend_pop);
            items.add(mainFabBottomPopItem4);
        }

        if (AppConstants.discussionConfig.isCreateDiscussionEnabled()) {
            MainFabBottomPopItem mainFabBottomPopItem4 = MainFabBottomPopItem.newInstance();
            mainFabBottomPopItem4.setAction(MainFabBottomPopItem.MainFabBottomAction.NEW_DISCUSSION_CHAT);
            mainFabBottomPopItem4.setTitle(R.string.more_create_group_chat);
            mainFabBottomPopItem4.setIcon(R.mipmap.icon_groupchat);
            items.add(mainFabBottomPopItem4);
        }

        mainFabBottomPopupAdapter.setItems(items);
    }


    /**
     * The name is matched ignoring case, so "IM" and "Contact" also work. Any other name,
     * including null, matches neither branch, and the adapter is left unchanged.
     */
    public static void setupPopItems(String name, MainFabBottomPopAdapter mainFabBottomPopupAdapter) {
        if ("im".equalsIgnoreCase(name)) {
            buildImPopItems(mainFabBottomPopupAdapter);
        } else if ("contact".equalsIgnoreCase(name)) {
            buildContactPopItems(mainFabBottomPopupAdapter);
        }
    }

    /**
     * The animation is loaded again on each call, using the view's own context, and starts on that
     * view at once.
     */
    public static void playFingerMoveAnimation(View popAnimationView) {
        Animation slide = AnimationUtils.loadAnimation(popAnimationView.getContext(), R.anim.slide_notice_finger_move);
        popAnimationView.startAnimation(slide);
    }

    /**
     * An action with no case here does nothing. A null action throws NullPointerException, because
     * Java switches on enums cannot take null.
     */
    public static void handleFabBottomAction(final Activity activity, MainFabBottomPopItem.MainFabBottomAction action) {
        switch (action) {
            // Scanning goes through startQrcodeScan, which may refuse during VoIP handling or stop
            // at the camera permission request.
            case SCAN_QR_CODE:
                startQrcodeScan(activity);
                break;

            // The three web cases share one pattern: the URL comes from ApiUrls, the page title
            // comes from the same string resource as the popup label, and sharing is switched off.
            case CREATE_NEW_ORG: {
                String url = ApiUrls.getInstance().getCreateOrgUrl();
                WebViewControlAction webViewControlAction = WebViewControlAction.create().setUrl(url).setDesc(activity.getString(R.string.create_organization)).setShowShare(false);
                activity.startActivity(WebViewActivity.getIntent(activity, webViewControlAction));
                break;
            }

            case APPLY_TO_JOIN_ORG: {
                String url = ApiUrls.getInstance().getApplyOrgUrl();
                WebViewControlAction webViewControlAction = WebViewControlAction.create().setUrl(url).setDesc(activity.getString(R.string.apply_organization)).setShowShare(false);
                activity.startActivity(WebViewActivity.getIntent(activity, webViewControlAction));
                break;
            }

            case ADD_FRIEND: {
                String url = ApiUrls.getInstance().getAddFriendUrl();
                WebViewControlAction webViewControlAction = WebViewControlAction.create().setUrl(url).setDesc(activity.getString(R.string.add_new_friend)).setShowShare(false);
                activity.startActivity(WebViewActivity.getIntent(activity, webViewControlAction));
                break;
            }

            case NEW_BING:
                // The new-bing screen gets a user-typed source and null as its third argument.
                activity.startActivity(NewBingActivity.newIntent(activity, new BingSourceInfo(SourceType.USER), null));
                break;

            case CONTACT:
                activity.startActivity(ContactActivity.newIntent(activity));
                break;

            case NEW_DISCUSSION_CHAT:
                // The login user is fetched asynchronously, so no screen opens until the callback
                // runs. On failure, ErrorHandleUtil handles the error and nothing is launched.
                AtworkApplicationLike.getLoginUser(new UserAsyncNetService.OnQueryUserListener() {
                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        ErrorHandleUtil.handleError(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(User user) {
                        // The current user is preselected, so the discussion being created already
                        // includes them.
                        List<User> selectedList = new ArrayList<>();
                        selectedList.add(user);
                        UserSelectControlAction userSelectControlAction = new UserSelectControlAction();
                        userSelectControlAction.setSelectMode(UserSelectActivity.SelectMode.SELECT);
                        userSelectControlAction.setSelectAction(UserSelectActivity.SelectAction.DISCUSSION);
                        userSelectControlAction.setSelectedItems(selectedList);
                        userSelectControlAction.setHint(activity.getString(R.string.select_hint));

                        Intent intent = UserSelectActivity.newIntent(activity, userSelectControlAction);
                        // The result comes back to the calling activity's onActivityResult with
                        // request code 1. overridePendingTransition has to follow
                        // startActivityForResult to apply to that transition.
                        activity.startActivityForResult(intent, 1);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }

                });
                break;

            case VOIP_CALL:
                startVoipHistory(activity);
                break;

            case MEETING_CALL:
                // Unlike the other web cases, no title is set here; the URL comes from config and
                // the page is marked to open in the same tab.
                WebViewControlAction webViewControlAction = WebViewControlAction.create().setUrl(AppConstants.meetingConfig.url)
                        .setShowShare(false)
                        .setSameTab(true);
                activity.startActivity(WebViewActivity.getIntent(activity, webViewControlAction));
                break;
        }
    }

    private static void startVoipHistory(Activity activity) {
        activity.startActivity(VoipHistoryActivity.newIntent(activity));
    }


    public static void startQrcodeScan(Activity activity) {
        // While VoIP is being handled, only a toast is shown and the method returns before any
        // permission prompt.
        if (PhotoStateConfig.isHandlingVoip()) {
            ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }

        // Only the camera permission is requested. If it is denied, an alert naming that
        // permission is shown; once granted, the scanner screen opens.
        PermissionManager.getInstance().requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onDenied(String permission) {
                KeyboardUtil.showDeniedPermissionAlert(activity, permission);
            }

            @Override
            public void onGranted() {
                Intent intent = QrcodeScanActivity.newIntent(activity);
                activity.startActivity(intent);
            }
        });
    }

    public interface OnRevertTranslationListener {
        void finish();
    }


}
