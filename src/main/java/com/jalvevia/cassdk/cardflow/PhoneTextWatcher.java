/*
 * Keeps the submit button in step with the text field it watches. Empty text disables the button
 * and shows the masked background. Any other text enables the button with the active background.
 * Only afterTextChanged does any work.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.ui.card.CardPhoneActivity;

public
class  PhoneTextWatcher  implements TextWatcher {

    public final CardPhoneActivity  activity;

    public
    PhoneTextWatcher ( CardPhoneActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void beforeTextChanged( CharSequence s, int start, int count, int after ) {
    }

    @Override
    public
    void onTextChanged( CharSequence s, int start, int before, int count ) {
    }

    @Override
    public
    void afterTextChanged( Editable text ) {
        if (TextUtils.isEmpty(text.toString())) {
            activity.submitButton.setBackgroundResource(R.drawable.cassdk_bg_btn_mask);
            activity.submitButton.setEnabled(false);
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.cassdk_bg_btn_4);
            activity.submitButton.setEnabled(true);
        }
        // The length is taken from the untrimmed text, and the check fires every time the text
        // becomes exactly 6 characters. Deleting back from 7 characters to 6 therefore toggles the
        // keyboard again.
        if (text.toString().length() == 6) { //输入满6位后切换软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
