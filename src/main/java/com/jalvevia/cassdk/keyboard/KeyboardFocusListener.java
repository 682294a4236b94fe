/*
 * Binds the EditText to the custom keyboard whenever the field gains focus; losing focus does
 * nothing here, so this listener never unbinds or hides the keyboard.
 */
package com.jalvevia.cassdk.keyboard;

import android.view.View;
import android.widget.EditText;

import com.jalvevia.cassdk.ui.customkeyboard.BaseKeyboard;

/**
 * 焦点
 *
 */
public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final BaseKeyboard keyboard;
    public final EditText editText;

    public KeyboardFocusListener(BaseKeyboard keyboard, EditText editText) {
        this.keyboard = keyboard;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            keyboard.bindEditText(editText);
        }
    }

}
