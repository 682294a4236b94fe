/*
 * Click handler for a BiometricActivity button that drops clicks AntiShakeUtil rejects as invalid
 * and otherwise asks the activity to check biometric availability.
 */
package com.jalvevia.cassdk.listener;

import android.view.View;

import com.jalvevia.cassdk.ui.BiometricActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;

public class BiometricClickListener implements View.OnClickListener {
    private final BiometricActivity activity;

    public BiometricClickListener(BiometricActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtil.isInvalidClick(v)) {
            return;
        }

        activity.checkAvailability();
    }
}
