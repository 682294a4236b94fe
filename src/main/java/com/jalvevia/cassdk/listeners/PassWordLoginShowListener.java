/*
 * Shows the password keyboard of PassWordLoginActivity on click, undoing
 * PassWordLoginKeyboardListener.onHideKeyboard.
 */
package com.jalvevia.cassdk.listeners;

import android.view.View;

import com.jalvevia.cassdk.ui.password.PassWordLoginActivity;

public class PassWordLoginShowListener implements View.OnClickListener {
    public final PassWordLoginActivity activity;

    public PassWordLoginShowListener(PassWordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboard.setVisibility(View.VISIBLE);
    }
}
