/*
 * Converts density-independent pixels to screen pixels for a context by handing the call to
 * DensityUtils.
 */
package com.selnotro.atwork.support.utils.ui.display;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.DensityUtils;

public class DensityUtil2 {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
