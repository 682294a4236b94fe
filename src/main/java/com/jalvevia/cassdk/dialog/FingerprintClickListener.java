/*
 * Closes the verify setting dialog and calls CardUtils.updateType with type 1; VerifySettingDialog
 * attaches it to the cancel image, not the fingerprint text.
 */
package com.jalvevia.cassdk.dialog;

import android.view.View;

import com.jalvevia.cassdk.api.CardUtils;

/**
 * 指纹解锁
 *
 */
public class FingerprintClickListener implements View.OnClickListener {
    public final VerifySettingDialog dialog;
    public FingerprintClickListener(VerifySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CardUtils.updateType(dialog.activity, 1);
    }
}
