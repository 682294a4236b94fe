/*
 * Builds the text the input would hold after an edit and parses it as a number. It lets the edit
 * through (null) only when the number is in range, or could still reach the range once more digits
 * are typed. Otherwise it rejects the edit with an empty string.
 */
package com.selnotro.atwork.component.editText;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only whole numbers from min to max, or the first digits of one, into the input.
 */
public class MinMaxInputFilter implements InputFilter {

    private final int min;

    private final int max;

    public MinMaxInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            long value = Long.parseLong(result);
            // Text that is not a number at all, such as a lone minus sign, fails to parse and is
            // rejected. Deleting everything leaves an empty result, which was let through above.
            return value >= min && value <= max || value >= 0 && value < min && canGrowIntoRange(value) ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private boolean canGrowIntoRange(long value) {
        // Each pass appends one digit, tracking the lowest (a 0) and highest (a 9) numbers that
        // can result. With min 10 and max 50, "5" can give 50 to 59, and 59 ≥ 10, so it is kept.
        // "6" can only give 60 or more, which is past 50, so it is refused.
        for (long low = value, high = value; low <= max; low *= 10, high = high * 10 + 9) {
            if (high >= min) {
                return true;
            }
        }
        return false;
    }
}
