/*
 * Closes the verify setting dialog when the check layout is tapped, then calls
 * CardUtils.updateType with type 1 for the dialog's activity.
 */
package com.jalvevia.cassdk.dialog;

import android.view.View;

import com.jalvevia.cassdk.api.CardUtils;

/**
 * 点击监听
 *
 */
public class CheckLayoutClickListener implements View.OnClickListener {
    public final VerifySettingDialog dialog;

    public CheckLayoutClickListener(VerifySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CardUtils.updateType(dialog.activity, 1);
    }
}
