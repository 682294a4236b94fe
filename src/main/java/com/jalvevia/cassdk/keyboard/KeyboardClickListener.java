/*
 * Tap handler for an input field that uses a BaseKeyboard. If the keyboard is ready, it shows the
 * keyboard view again when hidden; otherwise it binds this field to the keyboard.
 */
package com.jalvevia.cassdk.keyboard;

import android.view.View;
import android.widget.EditText;

import com.jalvevia.cassdk.ui.customkeyboard.BaseKeyboard;

/**
 * 点击监听
 *
 */
public final class KeyboardClickListener implements View.OnClickListener {
    public final BaseKeyboard keyboard;
    public final EditText editText;

    public KeyboardClickListener(BaseKeyboard keyboard, EditText editText) {
        this.keyboard = keyboard;
        this.editText = editText;
    }
    @Override
    public void onClick(View view) {
        if (keyboard.keyboardReady) {
            int visibility = keyboard.keyboardView.getVisibility();
            // An already visible keyboard is left as it is, so repeated taps change nothing.
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                keyboard.keyboardView.setVisibility(View.VISIBLE);
            }
        } else {
            keyboard.bindEditText(editText);
        }
    }
}
