/*
 * Makes a dialog row as a single text view styled in code: 16dp padding on every side, text
 * centred vertically, black 16sp text, with setItem putting the choice's text in place.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One row of a select dialog: the choice's text.
 */
public class SelectDialogListItem extends TextView {

    public SelectDialogListItem(Context context) {
        super(context);
        // Turns 16dp into pixels for this screen; at a density of 2 this gives 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.BLACK);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public void setItem(String item) {
        setText(item);
    }
}
