/*
 * Handles the reset entry on VerifySettingActivity, which moves the verify mode to 2.
 */
package com.jalvevia.cassdk.listener;

import android.view.View;

import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.ui.VerifySettingActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;

public class ResetSettingClickListener implements View.OnClickListener {
    private final VerifySettingActivity activity;

    public ResetSettingClickListener(VerifySettingActivity activeity) {
        this.activity = activeity;
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtil.isInvalidClick(v)) {
            return;
        }

        // When verifyMode is already 2, ReVerifyActivity is started with request code 164.
        if (SdkConfig.verifyMode == 2) {
            ReVerifyActivity.launchForResult(activity, 164);
        } else {
            // The page finishes only when applyVerifyMode(2) returns true; on false it stays open.
            if (activity.applyVerifyMode(2)) {
                activity.finish();
            }
        }
    }

}
