/*
 * Makes the SetPswdActivity keyboard visible on click, reversing
 * SetPswdKeyboardListener.onHideKeyboard.
 */
package com.jalvevia.cassdk.listeners;

import android.view.View;

import com.jalvevia.cassdk.ui.password.SetPswdActivity;

public class SetPswdShowListener implements View.OnClickListener {
    public final SetPswdActivity activity;

    public SetPswdShowListener(SetPswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboard.setVisibility(View.VISIBLE);
    }
}
