/*
 * Holds the UI and state handling that the per-type helpers share when a VPN check finishes.
 * createStatusListener turns connection events into main-thread work. An init or auth failure, a
 * logout or a lost network clears the saved should-open flag and dismisses the loading dialog
 * through updateVpnOpenState, while auth success sets the flag and reports ok. notifyVpnOk and
 * notifyVpnFail both reset VpnManager.vpnCheckInProgress, which gates
 * VpnManager.checkVpnWithListener. Failures can be routed to handleVpnFail, which classifies the
 * error text with parseVpnError and picks a dialog or a toast.
 */
package com.selnotro.atwork.vpn.connect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.interfaces.OnVpnReLoginListener;
import com.selnotro.atwork.infrastructure.interfaces.OnVpnStatusChangeListener;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.selnotro.atwork.modules.vpn.activity.ModifyVpnSettingActivity;
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity;
import com.selnotro.atwork.modules.vpn.listener.OnVpnCheckOpenListener;
import com.selnotro.atwork.modules.vpn.model.VpnConnectError;
import com.selnotro.atwork.utils.DateFormatUtils;
import com.selnotro.atwork.utils.ToastUtil;

public abstract class VpnConnectHelper {

    /**
     * 根据 错误信息 决定提示信息
     * @param context 上下文
     * @param errorMessage 错误信息
     */
    public static void handleVpnFail(Context context, String errorMessage) {
        // parseVpnError recognizes only Sangfor messages. Any other type or text yields UNKNOWN
        // and ends in the default branch.
        VpnConnectError vpnConnectError = parseVpnError(errorMessage);

        switch (vpnConnectError) {
            case USERNAME_OR_PWD_WRONG:
                String localizationMessage = context.getString(R.string.vpn_username_or_pwd_not_valid);

                // When the localized string is blank, it falls back to the auth-error dialog, so
                // the user still has a way into the settings.
                if(StringUtils.isBlank(localizationMessage)) {
                    showAuthErrorDialog(context);
                }else {
                    showErrorDialog(context, localizationMessage);
                }

                break;
            case TOO_FREQUENT:
                // Only a positive interval is formatted into the toast. Zero or a negative value
                // uses the message without a duration.
                if (0 < AppConstants.tooFrequentInterval.getValue()) {

                    ToastUtil.showToast(R.string.vpn_too_frequent, DateFormatUtils.formatMillis(AppConstants.tooFrequentInterval.getValue()));

                } else {
                    ToastUtil.showToast(R.string.handle_too_frequent);

                }


                break;
            // UNKNOWN shares the default branch, so every unclassified error gets the auth-error
            // dialog.
            case UNKNOWN:
            default:
                showAuthErrorDialog(context);
        }
    }



    /**
     * 弹出简单提示框 -> 隐藏 negative 按钮
     *
     * @param context 上下文
     * @param message 错误信息内容
     */
    private static void showErrorDialog(Context context, String message) {
        AtworkAlertDialog atworkAlertDialog = new AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE);
        atworkAlertDialog.setContent(message);
        // Only the positive button remains, so the dialog simply acknowledges the message.
        atworkAlertDialog.hideNegativeButton();
        atworkAlertDialog.show();
    }


    /**
     * 弹出验证错误 prompt
     * @param context 上下文
     */
    private static void showAuthErrorDialog(Context context) {
        String message = context.getString(R.string.vpn_auth_wrong_alert);

        // negativeBtnColor styles the go-to-settings button and positiveBtnColor the acknowledge
        // button. Both are ARGB strings parsed by Color.parseColor.
        int negativeBtnColor = Color.parseColor("#ff0091ff");
        int positiveBtnColor = Color.parseColor("#ff616161");

        VpnSettings vpnSettings = VpnManager.getCurrentVpnSettings();

        // No dialog appears when no setting resolves, because the settings button needs one to act
        // on.
        if (vpnSettings != null) {
            AtworkAlertDialog dialog = new AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE);
            dialog.setContent(message);

            dialog.setPositiveButtonTextRes(R.string.i_known);
            dialog.setPositiveButtonTextColor(positiveBtnColor);

            dialog.setNegativeButtonTextRes(R.string.vpn_goto_settings);
            dialog.setNegativeButtonTextColor(negativeBtnColor);
            dialog.setOnNegativeButtonClickListener(v -> {
                // When isOtherCredential holds, the edit screen opens for this one setting.
                // Otherwise the user goes to the VPN list.
                if(vpnSettings.isOtherCredential()) {
                    Intent intent = ModifyVpnSettingActivity.createIntent(context, vpnSettings);
                    context.startActivity(intent);
                } else {
                    Intent intent = VpnListActivity.createIntent(context);
                    context.startActivity(intent);
                }
            });

            dialog.show();
        }
    }


    public static void postRefreshDelayed(LoadingDialogController loadingDialogController) {
        // The no-argument Handler binds to the calling thread's looper, so the caller needs a
        // Looper thread. In this class, every call reaches here from a runnable posted to the main
        // looper.
        Handler handler = new Handler();

        Runnable refreshRunnable = () -> {

            // With a null controller, the runnable does nothing.
            if (loadingDialogController != null) {
                loadingDialogController.dismissLoading();
            }

        };

        // Dismissal runs 200 ms after the state change.
        handler.postDelayed(refreshRunnable, 200L);

    }

    public static void updateVpnOpenState(boolean shouldOpen, LoadingDialogController loadingDialogController)  {
        // Persists whether the VPN should be open. VpnManager.switchVpnForOrg reads this back to
        // decide whether an organization switch takes the VPN path.
        LoginUserInfo.getInstance().setVpnShouldOpen(BaseApplicationLike.baseContext, shouldOpen);
        postRefreshDelayed(loadingDialogController);

        // Clears the re-login loading flag on every outcome, success or not.
        AboutMeFragment.setReLoginLoading(false);
    }

    public static VpnConnectError parseVpnError(String errorMessage) {

		// Matching is by substring and only under Sangfor. For example, a SANGFOR type with a
		// message containing "Invalid username or password" gives USERNAME_OR_PWD_WRONG, while the
		// same text under OPENVPN gives UNKNOWN.
		VpnType vpnType = VpnManager.getCurrentVpnType();

        // A null message skips every check and returns UNKNOWN.
        if (VpnType.SANGFOR == vpnType && null != errorMessage) {
            if(errorMessage.contains("Invalid username or password")) {
                return VpnConnectError.USERNAME_OR_PWD_WRONG;


            }else if(errorMessage.contains("用户名或者密码错误")) {
                return VpnConnectError.USERNAME_OR_PWD_WRONG;


            }else if(errorMessage.contains("You are trying brute-force login on this IP address. Word verification is enabled!")) {
                return VpnConnectError.TOO_FREQUENT;

            }
        }

        return VpnConnectError.UNKNOWN;

    }


    /**
     * Each callback updates the re-login loading flag in AboutMeFragment. Failure and success also
     * persist whether the VPN should stay open.
     */
    protected static OnVpnReLoginListener createReLoginListener() {
        return new OnVpnReLoginListener() {

            @Override
            public void onReLoginFailed() {
                LoginUserInfo.getInstance().setVpnShouldOpen(BaseApplicationLike.baseContext, false);
                AboutMeFragment.setReLoginLoading(false);
            }

            @Override
            public void onReLoginSuccessful() {
                LoginUserInfo.getInstance().setVpnShouldOpen(BaseApplicationLike.baseContext, true);
                AboutMeFragment.setReLoginLoading(false);
            }

            @Override
            public void onStartReLogin() {
                AboutMeFragment.setReLoginLoading(true);
            }
        };
    }


    /**
     * vpn 连接结果回调
     * @param context 上下文
     * @param ldc dialog
     * @param vpnCheckOpenListener 结果回调 listener
     */
    protected static OnVpnStatusChangeListener createStatusListener(Context context, LoadingDialogController ldc,  OnVpnCheckOpenListener vpnCheckOpenListener) {
        // Every callback posts its work to the main looper, so the dialogs, toasts and listener
        // calls run on the UI thread whichever thread reports the status.
        return new OnVpnStatusChangeListener() {

            @Override
            public void onInitSuccess() {
                new Handler(Looper.getMainLooper()).post(() -> {

                });
            }

            @Override
            public void onInitFail(String errorMessage) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    updateVpnOpenState(false, ldc);
                    notifyVpnFail(context, errorMessage, vpnCheckOpenListener);
                });
            }

            @Override
            public void onAuthSuccess() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Success notifies before updating state. The failure paths update state
                    // first, so the loading dialog's dismissal is already scheduled when the
                    // failure handling runs.
                    notifyVpnOk(vpnCheckOpenListener);
                    updateVpnOpenState(true, ldc);
                });
            }


            @Override
            public void onAuthFail(String errorMessage) {

                new Handler(Looper.getMainLooper()).post(() -> {
                    updateVpnOpenState(false, ldc);
                    notifyVpnFail(context, errorMessage, vpnCheckOpenListener);

                });

            }

            @Override
            public void onLogout() {
                // Logout and no-network only clear the should-open flag and dismiss the dialog.
                // The check listener is not called, so vpnCheckInProgress keeps its value, and
                // checkVpnWithListener lets a new check through once 3 seconds have passed.
                new Handler(Looper.getMainLooper()).post(() -> updateVpnOpenState(false, ldc));
            }

            @Override
            public void onNoNetwork() {
                new Handler(Looper.getMainLooper()).post(() -> updateVpnOpenState(false, ldc));

            }
        };
    }

    public static void notifyVpnFail(Context context, String errorMessage, OnVpnCheckOpenListener vpnCheckOpenListener) {
        // The flag is reset before the callback, so a listener that starts another check is not
        // dropped by the debounce in checkVpnWithListener.
        VpnManager.vpnCheckInProgress = false;

        // A null listener is allowed; then only the flag is reset.
        if (vpnCheckOpenListener != null) {
            vpnCheckOpenListener.fail(context, errorMessage);
        }
    }

    public static void notifyVpnOk(OnVpnCheckOpenListener vpnCheckOpenListener) {
        VpnManager.vpnCheckInProgress = false;

        if (vpnCheckOpenListener != null) {
            vpnCheckOpenListener.ojbk();
        }
    }
}
