/*
 * Keyboard for ID card numbers that loads its keys from the keyboard_identity XML through
 * BaseKeyboard.initKeyboard.
 */
package com.jalvevia.cassdk.keyboard;

import android.app.Activity;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.ui.customkeyboard.BaseKeyboard;

/**
 * 身份证号码键盘
 *
 */
public class IdentityKeyboard extends BaseKeyboard {
    public IdentityKeyboard(Activity activity) {
        initKeyboard(activity, R.xml.keyboard_identity);
    }
}
