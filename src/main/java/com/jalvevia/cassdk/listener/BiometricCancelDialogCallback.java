/*
 * Handles the two buttons of a CommonDialog shown over BiometricActivity: the right button shows
 * the biometric prompt again, and the left button does nothing.
 */
package com.jalvevia.cassdk.listener;

import com.jalvevia.cassdk.ui.BiometricActivity;
import com.jalvevia.cassdk.ui.dialog.CommonDialog;

public class BiometricCancelDialogCallback implements CommonDialog.CommonDialogCallback {
    private final BiometricActivity activity;

    public BiometricCancelDialogCallback(BiometricActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightTvClick() {
        activity.showBiometricPrompt();
    }

    @Override
    public void onLeftTvClick() {
        // ignore this
    }
}
