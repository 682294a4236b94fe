/*
 * Caps how long an edit text's input may grow, and can show a toast when the cap cuts input short.
 */
package com.selnotro.atwork.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextUtil {

    /** The text may not grow past maxLength; with showTip, a longer input shows the tip. */
    public static void setMaxInputLength(EditText editText, final int maxLength, final boolean showTip, final String tip) {
        // setFilters replaces any filters the view already had, and a later setFilters call would
        // drop this one in turn.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                // The length filter returns null when the input fits whole, so a non-null result
                // (the cut-down or empty text) is the only case that shows the tip.
                if (null != result && showTip) {
                    ToastUtil.showToast(tip);
                }
                return result;
            }
        }});
    }
}
