package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {

    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static final int BASE_SPACING_12DP = (int) (12 * density + 0.5f);

    /** One indentation step of tree items, in pixels. */
    public static int indentUnit = (int) (5 * density + 0.5f);

    public static int dp10Px = (int) (10 * density + 0.5f);

    public static int dp8Px = (int) (8 * density + 0.5f);

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
