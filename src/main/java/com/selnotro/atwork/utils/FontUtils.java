/*
 * Colours each match of a key in a text view, ignoring case, by laying foreground colour spans
 * over the view's current text and setting it back.
 */
package com.selnotro.atwork.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class FontUtils {

    /** Colours every place of the key in the view's text. */
    public static void setHighlight(TextView textView, String key, int colorRes) {
        CharSequence text = textView.getText();
        // An empty key is turned away here because indexOf on it would match at the same position
        // every time and never move on.
        if (null == key || key.isEmpty() || null == text) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(textView.getContext(), colorRes);
        String lower = text.toString().toLowerCase();
        String lowerKey = key.toLowerCase();
        // Each search starts past the end of the last match, so matches never overlap: key "aa" in
        // "aaaa" finds 0, then 2, then nothing, colouring 0–2 and 2–4.
        for (int index = lower.indexOf(lowerKey); index >= 0; index = lower.indexOf(lowerKey, index + lowerKey.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
