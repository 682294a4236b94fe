package com.selnotro.atwork.utils;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;

/**
 * The line under an input: the accent colour while the input has the focus.
 */
public class UiUtils {

    public static void setLineFocusStyle(View line, boolean hasFocus) {
        line.setBackgroundColor(ContextCompat.getColor(line.getContext(), hasFocus ? R.color.input_line_focused : R.color.input_line_normal));
    }

    public static void updateBottomLine(View line, boolean hasFocus) {
        setLineFocusStyle(line, hasFocus);
    }

    public static void updateUnderlineFocus(View line, boolean hasFocus) {
        setLineFocusStyle(line, hasFocus);
    }
}
