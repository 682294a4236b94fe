/*
 * Clears the pending first entry on the current SetPswdActivity and starts SetPswdActivity again
 * with "ResetFlag". With that flag, a successful setup also requests client config and sends the
 * finish broadcast.
 */
package com.jalvevia.cassdk.listeners;

import android.view.View;

import com.jalvevia.cassdk.ui.password.SetPswdActivity;

public class SetPswdResetListener implements View.OnClickListener {
    public final SetPswdActivity activity;

    public SetPswdResetListener(SetPswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputPassword = "";
        SetPswdActivity.start(activity, "ResetFlag");
    }
}
