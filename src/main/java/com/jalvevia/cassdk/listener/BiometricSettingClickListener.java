/*
 * Handles the fingerprint setting entry on VerifySettingActivity. After the AntiShakeUtil check,
 * it asks BiometricManager whether biometrics can be used, shows a toast and stops on three known
 * error results, and otherwise starts ReVerifyActivity for a result.
 */
package com.jalvevia.cassdk.listener;

import android.view.View;

import androidx.biometric.BiometricManager;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.ui.VerifySettingActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;

/**
 * 指纹设置监听器
 */
public class BiometricSettingClickListener implements View.OnClickListener {
    private final VerifySettingActivity activity;

    public BiometricSettingClickListener(VerifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtil.isInvalidClick(v)) {
            return;
        }

        // Created lazily and stored on the activity, so later clicks reuse the same manager.
        if (activity.biometricManager == null) {
            activity.biometricManager = BiometricManager.from(activity);
        }

        // canAuthenticate is called again for each check, so each comparison uses a fresh result;
        // a failing toast is swallowed so the click still returns.
        if (activity.biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            try {
                CardUtils.showToastRes(activity, R.string.cas_sdk_biometric_none_enrolled_1);
            } catch (Exception e) {
            }
            return;
        }

        if (activity.biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            try {
                CardUtils.showToastRes(activity, R.string.cas_sdk_biometric_no_hardware);
            } catch (Exception e) {
            }
            return;
        }

        if (activity.biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            try {
                CardUtils.showToastRes(activity, R.string.cas_sdk_biometric_unavailable);
            } catch (Exception e) {
            }
            return;
        }

        // Any result other than the three checked codes reaches this line, not only success;
        // request code 161 is passed.
        ReVerifyActivity.launchForResult(activity, 161);
    }

}
