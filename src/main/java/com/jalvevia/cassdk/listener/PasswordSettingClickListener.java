/*
 * Handles the password setting entry on VerifySettingActivity. After the AntiShakeUtil check, it
 * either starts ReVerifyActivity for a result or opens SetPswdActivity directly.
 */
package com.jalvevia.cassdk.listener;

import android.view.View;

import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.ui.VerifySettingActivity;
import com.jalvevia.cassdk.ui.password.SetPswdActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;

public class PasswordSettingClickListener implements View.OnClickListener {
    private final VerifySettingActivity activity;

    public PasswordSettingClickListener(VerifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtil.isInvalidClick(v)) {
            return;
        }

        // SdkConfig.verifyMode is global and read at click time. A value of 3 starts
        // ReVerifyActivity with request code 163, and any other value opens SetPswdActivity with
        // "ResetFlag".
        if (SdkConfig.verifyMode == 3) {

            ReVerifyActivity.launchForResult(activity, 163);
        } else {
            SetPswdActivity.start(activity, "ResetFlag");
        }
    }
}
