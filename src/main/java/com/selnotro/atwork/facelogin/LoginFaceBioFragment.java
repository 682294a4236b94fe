/*
 * Drives a login screen that signs a user in by face recognition. After the view is created it
 * fills the screen from the stored login user, if one exists, then wires keyboard scrolling and
 * click listeners. Pressing the login button checks the username and policy state, asks for camera
 * permission, and queries the face-bio status of the username. That status then leads to another
 * login activity (possibly after a device-mismatch dialog), an agreement screen, or face
 * detection, whose result goes to LoginService. The user field and the keyboard flags are state
 * shared by these listeners and callbacks.
 */
package com.selnotro.atwork.facelogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResult;
import com.selnotro.atwork.api.sdk.auth.model.LoginWithFaceBioRequest;
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult;
import com.selnotro.atwork.feature.policy.PolicyAgreementView;
import com.selnotro.atwork.feature.policy.PolicyCheckUtil;
import com.selnotro.atwork.feature.login.permission.CaptchaImageLoader;
import com.selnotro.atwork.feature.login.permission.PermissionGate;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener;
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener;
import com.selnotro.atwork.infrastructure.plugin.face.bioresult.FaceBioDetectResult;
import com.selnotro.atwork.infrastructure.shared.AppSettings;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.layout.KeyboardRelativeLayout;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.dev.activity.ApiSettingActivity;
import com.selnotro.atwork.modules.login.activity.LoginActivity;
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.login.listener.LoginNetListener;
import com.selnotro.atwork.modules.login.service.LoginService;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.w6s.face_bio_lib.FaceBioHelper;
import com.w6s.face_bio_lib.FaceBioStrategy;

public class LoginFaceBioFragment extends SyncSettingFragment {

    /**
     * Stored login user set in initData; when non-null, getUsername returns its userId instead of
     * the typed text and the saved-user layout is shown.
     */
    private User user;

    private LinearLayout policyLayout;
    private RelativeLayout rootLayout;
    private ImageView avatarView;
    private TextView userNameView;
    private EditText usernameInput;
    private ImageView usernameClearButton;
    private TextView nextButton;
    private TextView apiSettingView;
    private ImageView syncSettingView;
    private TextView switchAccountView;
    private ImageView policyCheckView;
    private TextView policyTextView;
    private View fakeStatusBar;
    private LoadingDialogController loadingDialog;
    private View switchAccountDivider;
    private TextView usePasswordView;
    private TextView resetPasswordView;
    private View resetPasswordDivider;
    private KeyboardRelativeLayout keyboardLayout;
    private ScrollView scrollView;
    /**
     * Scroll bookkeeping: keyboardShown tracks the last keyboard state, inputFocused whether the
     * username field was tapped or focused while it was up, and scrollStep how many more scrolls
     * restoreScrollState may make; all three reset when the keyboard hides.
     */
    private boolean keyboardShown = false;
    private boolean inputFocused = false;
    private int scrollStep = 1;
    private View bottomActionArea;
    private View loginTypeGroup;
    private View usernameLayout;

    /**
     * Shows the loading dialog and sends a face-bio login request for getUsername with the given
     * path; the success and network-failure callbacks dismiss the dialog before acting.
     */
    private void loginWithFaceBio(String photoPath) {
        loadingDialog.showLoading();
        LoginWithFaceBioRequest request = new LoginWithFaceBioRequest();
        request.username = getUsername();
        request.photoPath = photoPath;
        new LoginService(activity).login(request, new LoginNetListener() {

            @Override
            public void loginSuccess(String domainId, boolean isEncryptionPassword) {
                loadingDialog.dismissLoading();

                // On success the captcha loader is called with the encryption flag and the same
                // username that was sent in the request.
                CaptchaImageLoader.loadCaptcha(activity, isEncryptionPassword, request.username, "");
            }


            @Override
            public void networkFail(int errorCode, String errorMessage) {
                loadingDialog.dismissLoading();
                // Codes 214430 through 214435 inclusive, e.g. 214432, offer retry or another login
                // way; any other code, e.g. 214436, goes to the shared FaceBio error handler.
                if (errorCode >= 214430 && errorCode <= 214435) {
                    showFaceLoginFailedDialog(request.username);
                } else {
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.FaceBio, errorCode, errorMessage);
                }
            }

            @Override
            public void loginDeviceNeedAuth(LoginDeviceNeedAuthResult loginDeviceNeedAuthResult) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 17 carries a face photo path in the BIO_FACE_PHOTO_PATH extra; request code
        // 34 is the agreement screen started in handleAgreementPolicy, and an OK result there
        // starts face detection.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result without an intent is ignored, so no login request is sent.
                if (data == null) {
                    return;
                }
                String facePhotoPath = data.getStringExtra("BIO_FACE_PHOTO_PATH");
                loginWithFaceBio(facePhotoPath);
            } else if (resultCode == 281) {
                showFaceLoginFailedDialog(getUsername());
            }
        } else if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            startFaceDetect();
        }
    }

    private void updateClearIcon(ImageView imageView, Editable s) {
        // INVISIBLE keeps the icon's layout space when hidden, unlike GONE.
        if (s != null && s.length() > 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Background mirrors isLoginDisabled; it is refreshed on username edits, policy toggles, at
     * the end of findViews and in initData for a stored user.
     */
    private void updateNextButtonBackground() {
        if (isLoginDisabled()) {
            nextButton.setBackgroundResource(R.drawable.shape_login_rect_input_nothing);
        } else {
            nextButton.setBackgroundResource(R.drawable.shape_login_rect_input_something);
        }
    }



    /**
     * Positive button restarts the face detection flow; negative opens the account login screen
     * with the username passed in, not one re-read from the input.
     */
    private void showFaceLoginFailedDialog(String username) {
        AtworkAlertDialog dialog = new AtworkAlertDialog(getContext(), AtworkAlertDialog.Type.SIMPLE);
        dialog.setContent(AtworkApplicationLike.getResourceString(R.string.guide_to_other_login_way_when_face_login_failed));
        dialog.setPositiveButtonTextRes(R.string.try_again);
        dialog.setNegativeButtonTextRes(R.string.other_login_way);
        dialog.setOnPositiveButtonClickListener(alert -> startFaceDetect());
        dialog.setOnNegativeButtonClickListener(alert -> {
            startActivity(LoginWithAccountActivity.getIntentWithUsername(activity, username, true));
        });
        dialog.show();
    }

    /**
     * Hides the saved-user actions and pins the bottom action area to the parent's right edge;
     * initData reverses both when a stored user is found.
     */
    private void resetLayoutForNoUser() {
        switchAccountView.setVisibility(View.GONE);
        switchAccountDivider.setVisibility(View.GONE);
        usePasswordView.setVisibility(View.GONE);
        resetPasswordDivider.setVisibility(View.GONE);
        ViewGroup.LayoutParams rlp = bottomActionArea.getLayoutParams();
        if (rlp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) rlp).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
            bottomActionArea.setLayoutParams(rlp);
        }
    }

    private void scrollToInput() {
        // The posted runnable reads getScrollOffset only when it runs, after layout work already
        // queued on the view.
        scrollView.postDelayed(() -> {
            int offset = getScrollOffset();
            scrollView.smoothScrollBy(0, offset);//设置上移距离，需要在布局变化后计算
        }, 0L);
    }

    private void setupKeyboardListeners() {
        keyboardLayout.setOnKeyboardChangeListener(keyboardState -> {
            // -3: keyboard shown, -2: keyboard hidden
            if (keyboardState == -3) {
                LogUtil.log("KeyboardRelativeLayout.KEYBOARD_STATE_SHOW");
                // Only the first show event after a hide scrolls; repeated show events while the
                // keyboard stays up are ignored.
                if (!keyboardShown) {
                    keyboardShown = true;
                    scrollToInput();
                }
            } else if (keyboardState == -2) {
                // Hiding resets scrollStep to 1 and clears inputFocused so the next show-and-focus
                // cycle can scroll once more through restoreScrollState.
                if (keyboardShown) {
                    keyboardShown = false;
                    scrollStep = 1;
                    inputFocused = false;
                }
            }
        });
        // Each reported keyboard height is persisted through AppSettings.
        keyboardLayout.setOnKeyBoardHeightListener(height -> AppSettings.saveKeyboardHeight(activity, height));
    }

    private int getScrollOffset() {
        // Offset is 39 dp plus the login button's current pixel height; e.g. if 39 dp converts to
        // 78 px and the button is 96 px tall, the view scrolls up by 174 px.
        return DensityUtils.dpToPx(BaseApplicationLike.baseContext, 39) + nextButton.getHeight();
    }

    private void restoreScrollState() {
        // input has been focused and not scrolled, scroll to it
        if (scrollStep > 0 && keyboardShown && !inputFocused) {
            scrollStep--;
            scrollToInput();
        }
    }


    private boolean hasLoginUser() {
        return user != null;
    }


    private void initData() {
        // Avatar starts at 100 dp; the login type group and register link appear only when a
        // register URL is configured.
        setAvatarSize(100);
        if (!StringUtils.isBlank(AppConstants.registerUrl.get())) {
            loginTypeGroup.setVisibility(View.VISIBLE);
            resetPasswordView.setVisibility(View.VISIBLE);
        }
        String userId = LoginUserInfo.getInstance().getLoginUserId(getActivity());
        // A blank stored user id, or an id UserManager cannot resolve, leaves user null, so typed
        // text becomes the username and the no-user layout is applied.
        if (StringUtils.isBlank(userId)) {
            resetLayoutForNoUser();
            return;
        }

        user = UserManager.getInstance().getUserById(userId);
        if (user == null) {
            resetLayoutForNoUser();
            return;
        }
        loadAvatar(user);
        userNameView.setText(user.getDisplayName());
        // With a stored user the typed text is not used, so the input row is hidden and the button
        // state depends on user.userId and the policy check.
        usernameLayout.setVisibility(View.GONE);
        updateNextButtonBackground();
        nextButton.setText(getString(R.string.face_bio_login));
        //已保存过用户
        switchAccountView.setVisibility(View.VISIBLE);
        switchAccountDivider.setVisibility(View.VISIBLE);
        usePasswordView.setVisibility(View.VISIBLE);
        resetPasswordDivider.setVisibility(View.VISIBLE);

        // Removing ALIGN_PARENT_RIGHT undoes resetLayoutForNoUser; the instanceof check skips the
        // change for other layout param types.
        ViewGroup.LayoutParams layoutParam = bottomActionArea.getLayoutParams();
        if (layoutParam instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParam).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bottomActionArea.setLayoutParams(layoutParam);
        }

    }

    private void loadAvatar(User user) {
        // A loaded image keeps the 100 dp size; a failed load switches to the configured default
        // avatar size while the display options show the default avatar drawable.
        ImageCacheHelper.display(user.avatar, avatarView, createAvatarDisplayOptions(), new ImageCacheHelper.ImageLoadedListener() {
            @Override
            public void onImageLoadedComplete(Bitmap bitmap) {
                setAvatarSize(100);
            }

            @Override
            public void onImageLoadedFail() {
                setAvatarSize(AppConstants.defaultAvatarSize.get());
            }
        });
    }

    private void setAvatarSize(int dp) {
        // Width and height get the same dp value converted to pixels, so the avatar stays square.
        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.height = DensityUtils.dpToPx(BaseApplicationLike.baseContext, dp);
        params.width = DensityUtils.dpToPx(BaseApplicationLike.baseContext, dp);
        avatarView.setLayoutParams(params);
    }

    private void registerListener() {
        // Opens the configured register URL in a web view titled with the new-register string,
        // with sharing turned off.
        resetPasswordView.setOnClickListener(v -> {
            String registerUrl = AppConstants.registerUrl.get();
            WebViewControlAction webViewControlAction = WebViewControlAction.create().setUrl(registerUrl);
            webViewControlAction.setDesc(getString(R.string.new_register));
            webViewControlAction.setShowShare(false);
            startActivity(WebViewActivity.getIntent(activity, webViewControlAction));
        });

        // ten taps within two seconds reveal the api setting entry
        keyboardLayout.setOnClickListener(new View.OnClickListener() {
            // Counts taps in the current two-second window; the reset is scheduled only on the
            // first tap of a window.
            private int tapCount = 0;

            @Override
            public void onClick(View v) {
                if (tapCount == 0) {
                    v.postDelayed(() -> tapCount = 0, 2000);
                }
                tapCount++;
                // Only the tenth tap shows the entry; e.g. nine taps then a pause past two seconds
                // start over from zero, and taps beyond ten in the same window change nothing.
                if (10 == tapCount) {
                    apiSettingView.setVisibility(View.VISIBLE);
                }
            }
        });

        nextButton.setOnClickListener(v -> onBackPressed());
        // 删除用户名
        usernameClearButton.setOnClickListener(v -> usernameInput.setText(""));
        // 切换api设置
        apiSettingView.setOnClickListener(v -> ApiSettingActivity.start(activity));
        // 切换同步内容设置
        syncSettingView.setOnClickListener(v -> openSyncSettings());

        // 人脸登录
        nextButton.setOnClickListener(v -> onFaceLoginClick());
        // Every username edit re-evaluates the button background and shows the clear icon only
        // while text is present.
        usernameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonBackground();
                updateClearIcon(usernameClearButton, s);
            }
        });

        // Click and focus both call restoreScrollState before setting inputFocused, so its check
        // sees the state from before this interaction.
        usernameInput.setOnClickListener(v -> {
            restoreScrollState();
            inputFocused = true;
        });

        usernameInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                restoreScrollState();
                inputFocused = true;
            }
        });
        switchAccountView.setOnClickListener(v -> {
            startActivity(LoginActivity.getIntent(activity, false));
        });
        usePasswordView.setOnClickListener(v -> {
            startActivity(LoginWithAccountActivity.getIntent(activity, true));
        });
    }

    /**
     * 点击人脸登录按钮
     */
    private void onFaceLoginClick() {
        // Returns silently when login is disabled; otherwise the face-bio query runs only inside
        // the camera permission callback, which returns null as its result.
        if (isLoginDisabled()) {
            return;
        }
        PermissionGate.requestCameraPermission(activity, () -> {
            requestFaceBioAuth();
            return null;
        });

    }

    private boolean isLoginDisabled() {
        // Disabled when getUsername is blank, or when the policy check view is visible but
        // unchecked; a hidden policy check never blocks login.
        if (StringUtils.isBlank(getUsername())) {
            return true;
        }
        if (policyCheckView.getVisibility() == View.VISIBLE && !isPolicyChecked()) {
            return true;
        }
        return false;
    }

    /**
     * 发起人脸认证请求
     */
    private void requestFaceBioAuth() {
        // The query uses getUsername, so a stored user's userId is sent instead of any typed text.
        loadingDialog.showLoading();
        String username = getUsername();
        FaceBioHelper.INSTANCE.queryFaceBioAuth(username, new OnFaceBioResultListener<IsFaceBioAuthResult>() {
            @Override
            public void onSuccess(IsFaceBioAuthResult detectResult) {
                loadingDialog.dismissLoading();

                if (detectResult.authInfo == null) {
                    //异常处理
                    ErrorHandleUtil.handleErrorCode(-1, "");

                } else {
                    // Saved user: the account-login intent carries the policy state. A device id
                    // differing from AppConstants.deviceId, ignoring case, shows a dialog whose OK
                    // opens that intent; a matching device goes to the agreement check if bound,
                    // or opens the intent if not.
                    if (hasLoginUser()) {
                        Intent data = LoginWithAccountActivity.getIntent(activity, false);
                        data.putExtra("DATA_APPSTORE_POLICY_CHECKED", isPolicyChecked());

                        if (!AppConstants.deviceId.equalsIgnoreCase(detectResult.authInfo.getDeviceId())) {// deviceId 不相同
                            AtworkAlertDialog dialog = new AtworkAlertDialog(activity);
                            dialog.setContent(getString(R.string.device_not_match_content));
                            dialog.setType(AtworkAlertDialog.Type.SIMPLE);
                            dialog.setPositiveButtonText(getString(R.string.ok));
                            dialog.setOnPositiveButtonClickListener(alert -> {
                                startActivity(data);
                            });
                            dialog.show();
                        } else {
                            if (detectResult.authInfo.isBound()) {
                                handleAgreementPolicy(detectResult);
                            } else {
                                startActivity(data);
                            }
                        }
                    } else {
                        // No saved user: a bound account goes to the agreement check; an unbound
                        // one opens LoginActivity prefilled with the typed text and the policy
                        // state.
                        if (detectResult.authInfo.isBound()) {
                            handleAgreementPolicy(detectResult);
                        } else {
                            Intent intent = LoginActivity.getIntentWithUsername(activity, usernameInput.getText().toString());
                            intent.putExtra("DATA_APPSTORE_POLICY_CHECKED", isPolicyChecked());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                loadingDialog.dismissLoading();
                // Code 10012 is reported as -1; other codes pass unchanged to the shared handler.
                if (errorCode == 10012) {
                    errorCode = -1;
                }
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.FaceBio, errorCode, errorMsg);
            }
        });
    }

    private void handleAgreementPolicy(IsFaceBioAuthResult detectResult) {
        // Opens the agreement screen under request code 34 only when the user has not agreed and
        // FaceBioHelper reports face-bio not enabled; otherwise the result goes to FaceBioHelper
        // and detection starts at once. An OK from the agreement screen returns through
        // onActivityResult and starts detection.
        if (!detectResult.authInfo.isAgreed() && !FaceBioHelper.INSTANCE.isFaceBioEnabled(BaseApplicationLike.baseContext)) {
            Intent intent = LoginSignAgreementActivity.getIntent(activity, detectResult.authInfo.getPolicyUrl());
            activity.startActivityForResult(intent, 34);
        } else {
            FaceBioHelper.INSTANCE.handleAuthResult(activity, detectResult);
            startFaceDetect();
        }
    }

    private void startFaceDetect() {
        // Runs the face workflow on the activity with -1 as second argument; a successful
        // detection's token goes straight to loginWithFaceBio as its path argument.
        FaceBioStrategy faceHelper = FaceBioStrategy.Companion.getInstance();
        faceHelper.startFaceBioWorkFlow(activity, -1, new OnFaceBioDetectListener() {
            @Override
            public void onDetectSuccess(FaceBioDetectResult detectResult) {
                loginWithFaceBio(detectResult.getDetectToken());
            }

            @Override
            public void onDetectFailure(int errorCode, String errorMsg) {

            }
        });
    }

    private String getUsername() {
        // A stored user wins over the input: with user set, typed text is ignored and user.userId
        // is returned.
        String username = usernameInput.getText().toString();
        if (hasLoginUser()) {
            username = user.userId;
        }
        return username;

    }

    @Override
    protected boolean onBackPressed() {
        // Back moves the whole task to the background instead of finishing, and returns true to
        // report the event handled.
        activity.moveTaskToBack(true);
        return true;
    }

    @Override
    protected View getFakeStatusBar() {
        return fakeStatusBar;
    }

    @Override
    ImageView getTriggerView() {
        return avatarView;
    }

    @Override
    public void onDomainSettingChange() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_with_account_having_face_auth, container, false);
    }

    @Override
    protected void findViews(View view) {
        rootLayout = view.findViewById(R.id.rl_root);
        fakeStatusBar = view.findViewById(R.id.v_fake_statusbar);
        avatarView = view.findViewById(R.id.iv_login_user_avatar);
        usernameLayout = view.findViewById(R.id.login_username_view);
        userNameView = view.findViewById(R.id.tv_user_name);
        usernameInput = view.findViewById(R.id.et_login_username);
        usernameClearButton = view.findViewById(R.id.iv_login_username_cancel_btn);
        nextButton = view.findViewById(R.id.bt_next);
        apiSettingView = view.findViewById(R.id.tv_api_setting);
        // The API setting entry starts visible only when enabled in AppConstants; otherwise the
        // ten-tap gesture reveals it.
        if (AppConstants.apiSettingEnabled.get()) {
            apiSettingView.setVisibility(View.VISIBLE);
        }
        syncSettingView = view.findViewById(R.id.iv_sync_messages_setting);
        loadingDialog = new LoadingDialogController(activity);
        keyboardLayout = view.findViewById(R.id.login_layout);
        scrollView = view.findViewById(R.id.login_scroll);
        switchAccountView = view.findViewById(R.id.tv_switch_account);
        switchAccountDivider = view.findViewById(R.id.v_switch_account_divider);
        bottomActionArea = view.findViewById(R.id.ll_handle_area_below_login_btn);
        loginTypeGroup = view.findViewById(R.id.login_type_group);
        usePasswordView = view.findViewById(R.id.login_use_password);
        resetPasswordView = view.findViewById(R.id.tv_reset_use_password);
        resetPasswordDivider = view.findViewById(R.id.v_line_reset_use_password);
        policyTextView = view.findViewById(R.id.tv_login_and_agree_policy_service_and_policy_privacy);
        policyCheckView = view.findViewById(R.id.iv_check_policy);
        policyLayout = view.findViewById(R.id.ll_login_and_agree_policy_service_and_policy_privacy);
        // Policy toggles re-run updateNextButtonBackground through this callback, which returns
        // null as its result.
        PolicyAgreementView policyAgreementView = new PolicyAgreementView(policyLayout, policyTextView, policyCheckView,
                isChecked -> {
                    updateNextButtonBackground();
                    return null;
                }, R.string.login_and_agree_policy_service_and_policy_privacy);

        PolicyCheckUtil.setup(policyAgreementView);

        updateNextButtonBackground();
    }

    public com.nostra13.universalimageloader.core.DisplayImageOptions createAvatarDisplayOptions() {

        // Avatars are cached in memory and on disk, show the default login avatar while loading,
        // for an empty URI and on failure, and are drawn with a 180 px corner radius.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnLoading(R.mipmap.default_login_avatar);
        builder.showImageForEmptyUri(R.mipmap.default_login_avatar);
        builder.showImageOnFail(R.mipmap.default_login_avatar);
        builder.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(180));
        return builder.build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData runs first so user is set before any listener registered here can fire.
        initData();
        setupKeyboardListeners();
        registerListener();
    }

    private boolean isPolicyChecked() {
        // The check state is read from the policy check view through PolicyCheckUtil.
        return PolicyCheckUtil.isChecked(policyCheckView);
    }
}
