/*
 * Closes the verify setting dialog, then starts SetGestureActivity with null as the second
 * argument; the dialog's activity field must be set, as it is the start context.
 */
package com.jalvevia.cassdk.dialog;

import android.view.View;

import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;

/**
 * 点击监听
 *
 */
public class GestureClickListener implements View.OnClickListener {
    public final VerifySettingDialog dialog;

    public GestureClickListener(VerifySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SetGestureActivity.start(dialog.activity, null);
    }
}
