/*
 * Forwards to ViewUtils.getViewHeight, which measures the view without size limits.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.view.View;

public class ViewUtil {

    public static int getViewHeight(View view) {
        return ViewUtils.getViewHeight(view);
    }
}
