/*
 * Handles the gesture setting entry on VerifySettingActivity. After the AntiShakeUtil check, it
 * either starts ReVerifyActivity for a result or opens SetGestureActivity directly.
 */
package com.jalvevia.cassdk.listener;

import android.view.View;

import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.ui.VerifySettingActivity;
import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;

public class GestureSettingClickListener implements View.OnClickListener {
    private final VerifySettingActivity activity;

    public GestureSettingClickListener(VerifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtil.isInvalidClick(v)) {
            return;
        }
        // SdkConfig.verifyMode is global state read at click time. A value of 4 starts
        // ReVerifyActivity with request code 162, and any other value opens SetGestureActivity
        // with "ResetFlag".
        if (SdkConfig.verifyMode == 4) {
            ReVerifyActivity.launchForResult(activity, 162);
        } else {
            SetGestureActivity.start(activity, "ResetFlag");
        }
    }
}
