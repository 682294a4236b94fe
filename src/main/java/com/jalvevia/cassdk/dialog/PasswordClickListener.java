/*
 * Closes the verify setting dialog, then starts SetPswdActivity with null as the second argument,
 * using the dialog's activity as the start context.
 */
package com.jalvevia.cassdk.dialog;

import android.view.View;

import com.jalvevia.cassdk.ui.password.SetPswdActivity;

/**
 * 设置密码
 *
 */
public class PasswordClickListener implements View.OnClickListener {
    public final VerifySettingDialog dialog;

    public PasswordClickListener(VerifySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        SetPswdActivity.start(dialog.activity, null);
    }
}
