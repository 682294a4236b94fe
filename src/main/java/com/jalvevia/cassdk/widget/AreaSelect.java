/*
 * Spinner subclass that only passes context and layout attributes to the AppCompat spinner, adding
 * no behavior of its own.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class AreaSelect extends androidx.appcompat.widget.AppCompatSpinner {
    public AreaSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
