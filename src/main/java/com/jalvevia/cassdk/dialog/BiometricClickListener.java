/*
 * Handles a tap on the biometric option of VerifySettingDialog by checking the device's biometric
 * status. Only when biometrics can be used does it reset the stored verify info with type 5,
 * record that type in SdkConfig and close the dialog. Each of the three unusable statuses it
 * checks gets its own toast; any other status shows nothing.
 */
package com.jalvevia.cassdk.dialog;

import android.content.Context;
import android.view.View;

import androidx.biometric.BiometricManager;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;

/**
 * 生物识别
 *
 */
public class BiometricClickListener implements View.OnClickListener {
    public final VerifySettingDialog dialog;

    public BiometricClickListener(VerifySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Created lazily on the first tap and kept on the dialog, so later taps reuse it.
        if (dialog.biometricManager == null) {
            dialog.biometricManager = BiometricManager.from(dialog.activity);
        }
        if (dialog.biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            // On failure the dialog stays open and SdkConfig.verifyType keeps its old value.
            boolean isSuccess = CardUtils.resetVerifyInfo((Context) dialog.activity, 5);
            if (isSuccess) {
                // Set only after the reset reports success, so the config changes only together
                // with a successful reset.
                SdkConfig.verifyType = 5;
                CardUtils.showToastRes(dialog.activity, R.string.cas_sdk_verify_setting_biometric_success);
                dialog.dismiss();
            } else {
                CardUtils.showToastRes(dialog.activity, R.string.cas_sdk_error_verify_setting);
            }
        } else if (dialog.biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            //指纹未录入，请在系统设置中录入指纹，再进行操作
            CardUtils.showToastRes(dialog.activity, R.string.cas_sdk_biometric_none_enrolled_1);
        } else if (dialog.biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            //不支持验证
            CardUtils.showToastRes(dialog.activity, R.string.cas_sdk_biometric_no_hardware);
        } else if (dialog.biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            //目前不可用，请稍后尝试。
            CardUtils.showToastRes(dialog.activity, R.string.cas_sdk_biometric_unavailable);
        }
    }
}
