/*
 * Forwards time formatting and the date-time pattern lookup to DateUtils unchanged.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

public class TimeUtil {

    public static String formatTime(long time, String pattern) {
        return DateUtils.formatTime(time, pattern);
    }

    public static String getDateTimePattern(Context context) {
        return DateUtils.getDateTimePattern(context);
    }
}
