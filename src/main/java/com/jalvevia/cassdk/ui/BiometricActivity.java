/*
 * Gates a step behind a biometric check. Each onResume runs checkAvailability, and when the device
 * can authenticate it moves on to checkFailureCount. That method either starts the system prompt
 * or shows a retry or failure dialog, depending on the stored retry count. Missing hardware or
 * enrolment leads instead to a disable dialog offering re-verification through ReVerifyActivity. A
 * match resets the verify record, requests client config and finishes, while a rejected match
 * raises the stored fail count and re-checks. onPause tears down the dialog and prompt.
 */
package com.jalvevia.cassdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.listener.BiometricCancelDialogCallback;
import com.jalvevia.cassdk.listener.BiometricClickListener;
import com.jalvevia.cassdk.listener.BiometricDialogCallback;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.dialog.CommonDialog;
import com.jalvevia.cassdk.utils.LogUtil;

import java.util.concurrent.Executor;

public class BiometricActivity extends PermissonActivity {
    public static final int DEFAULT_VALUE = 0;
    public BiometricManager biometricManager;
    public CommonDialog dialog;
    public BiometricPrompt biometricPrompt;
    public ImageView biometricImage;
    public TextView tipsText;
    /**
     * This is the main-thread executor, so every authentication callback below runs on the UI
     * thread and can touch views and dialogs directly.
     */
    public Executor executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_biometric_activity);
        initTitleBarRes(true, R.string.cas_sdk_biometric_title);
        // Replaces the listener that initTitleBarRes put on iv_back. Leaving through this button,
        // or through system back in onBackPressed, clears SharedStore.sharedValue.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedStore.sharedValue = "";
                finish();
            }
        });
        biometricImage = findViewById(R.id.biometricImg);
        tipsText = findViewById(R.id.tipsTv);
        biometricImage.setOnClickListener(new BiometricClickListener(this));
        executor = ContextCompat.getMainExecutor(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkAvailability();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference is kept after dismissing. The next onResume re-runs checkAvailability,
        // which dismisses it again and builds whatever UI the current state needs.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
    }

    public final void checkAvailability() {
        if (biometricManager == null) {
            biometricManager = BiometricManager.from(this);
        }
        // Only the three listed errors show the disable dialog. Any other result leaves the screen
        // with neither prompt nor dialog.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                tipsText.setText(R.string.cas_sdk_biometric_success);
                checkFailureCount();
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                showDisableDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Branches on the stored retry count. A count of 0 or less starts the prompt, 1 or 2 shows the
     * retry dialog, and 3 or more shows the failure dialog. Any running prompt is cancelled first,
     * so a dialog does not open over a live prompt.
     */
    public final void checkFailureCount() {
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
        LogUtil.e("BiometricActivity", "count=" + CardUtils.getRetryCount(this));
        if (CardUtils.getRetryCount(this) < 1) {
            LogUtil.e("BiometricActivity", "没失败过");
            showBiometricPrompt();
        } else {
            if (CardUtils.getRetryCount(this) > 2) {
                LogUtil.e("BiometricActivity", "超过最大失败次数");
                BiometricDialogCallback callback = new BiometricDialogCallback(this);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The failure dialog is driven by BiometricDialogCallback, and the retry dialog
                // below by BiometricCancelDialogCallback. Both are made non-cancelable, so back
                // presses and outside touches do not close them.
                dialog = new CommonDialog(this,
                        getString(R.string.cas_sdk_biometric_dailog_fail_msg),
                        getString(R.string.cas_sdk_biometric_dailog_fail_left),
                        getString(R.string.cas_sdk_biometric_dailog_fail_right), false, true, callback);
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "commonDialog");
                // Runs the pending fragment transaction now, so the dialog is added before this
                // method returns instead of on a later main-loop pass.
                getSupportFragmentManager().executePendingTransactions();
            } else {
                LogUtil.e("BiometricActivity", "重试");
                BiometricCancelDialogCallback callback = new BiometricCancelDialogCallback(this);
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new CommonDialog(this,
                        getString(R.string.cas_sdk_biometric_dailog_retry_msg),
                        getString(R.string.cas_sdk_biometric_dailog_retry_left),
                        getString(R.string.cas_sdk_biometric_dailog_retry_right), true, true, callback);
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), "commonDialog");
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }

    /**
     * Builds a new prompt on each call and stores it in biometricPrompt, where onPause,
     * checkFailureCount and showDisableDialog can cancel it. PromptInfo.Builder requires the
     * negative button text when device credentials are not allowed.
     */
    public final void showBiometricPrompt() {
        BiometricPrompt.PromptInfo.Builder mBuilder = new BiometricPrompt.PromptInfo.Builder();
        mBuilder.setTitle(getString(R.string.cas_sdk_biometric_dialog_title))
                .setSubtitle(getString(R.string.cas_sdk_biometric_dialog_subtitle))
                .setNegativeButtonText(getString(R.string.cas_sdk_biometric_dialog_cancel));
        BiometricPrompt.PromptInfo promptInfo = mBuilder.build();
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                LogUtil.e("BiometricActivity", errorCode + "=" + getString(R.string.cas_sdk_biometric_error, errString));
                // Hardware, storage, vendor, permanent-lockout and enrolment errors switch to the
                // disable dialog. Cancellation by the system, by the user or through the cancel
                // button does nothing. Timeout and temporary lockout toast the system's own
                // message, and any other error toasts it wrapped in cas_sdk_biometric_error.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_HW_UNAVAILABLE:
                    case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                    case BiometricPrompt.ERROR_NO_SPACE:
                    case BiometricPrompt.ERROR_VENDOR:
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                    case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL:
                        synchronized (BiometricActivity.this) {
                            showDisableDialog();
                        }
                        break;
                    case BiometricPrompt.ERROR_CANCELED:
                    case BiometricPrompt.ERROR_USER_CANCELED:
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        break;
                    case BiometricPrompt.ERROR_TIMEOUT:
                    case BiometricPrompt.ERROR_LOCKOUT: {
                        String msg = errString.toString();
                        try {
                            CardUtils.showToast(BiometricActivity.this, msg);
                        } catch (Exception e) {
                        }
                        break;
                    }
                    default: {
                        String msg = getString(R.string.cas_sdk_biometric_error, errString);
                        try {
                            CardUtils.showToast(BiometricActivity.this, msg);
                        } catch (Exception e) {
                        }
                        break;
                    }
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                LogUtil.e("BiometricActivity", "onAuthenticationFailed");
                // The count is saved before checkFailureCount, so the re-check reads the updated
                // record. checkFailureCount cancels the live prompt, so each rejected match ends
                // the current prompt and moves to whatever the stored count selects.
                VerifyInfoEntity entity = CardUtils.getOrCreateCardRecord(BiometricActivity.this);
                if (entity != null) {
                    entity.biometricFailCount++;
                    CardUtils.saveVerifyInfo(BiometricActivity.this, entity);
                }
                LogUtil.e("BiometricActivity", "失败count=" + CardUtils.getRetryCount(BiometricActivity.this));
                checkFailureCount();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Clears the stored verify state for the current SdkConfig.verifyMode before
                // requesting client config and closing.
                CardUtils.resetVerifyInfo(BiometricActivity.this, SdkConfig.verifyMode);
                CardShowActivity.requestClientConfig(BiometricActivity.this);
                finish();
            }
        };
        biometricPrompt = new BiometricPrompt(this, executor, authenticationCallback);
        biometricPrompt.authenticate(promptInfo);
    }

    public final void showDisableDialog() {
        if (biometricPrompt != null) {
            biometricPrompt.cancelAuthentication();
        }
        CommonDialog.CommonDialogCallback callback = new CommonDialog.CommonDialogCallback() {
            @Override
            public void onLeftTvClick() {
                finish();
            }

            @Override
            public void onRightTvClick() {
                // Request code 165 routes the re-verification result to the matching branch in
                // onActivityResult.
                ReVerifyActivity.launchForResult(BiometricActivity.this, 165);
            }
        };
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonDialog(this, getString(R.string.cas_sdk_biometric_dailog_disable_msg),
                getString(R.string.cas_sdk_biometric_dailog_disable_left),
                getString(R.string.cas_sdk_biometric_dailog_disable_right), false, true, callback);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "commonDialog");
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedStore.sharedValue = "";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BiometricActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 165 takes this branch. It switches SdkConfig.verifyMode to
        // 1, resets the record for mode 1 and sets SharedStore.sharedValue to "QUIT" before
        // requesting client config. Any other result or request code, including a cancelled
        // re-verification, just finishes this screen.
        if (resultCode == RESULT_OK && requestCode == 165) {
            SdkConfig.verifyMode = 1;
            CardUtils.resetVerifyInfo(this, 1);
            SharedStore.sharedValue = "QUIT";
            CardShowActivity.requestClientConfig(this);
            finish();
        } else {
            finish();
        }
    }
}
