/*
 * Sets a view's background drawable, replacing any earlier background.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class UiUtils {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
