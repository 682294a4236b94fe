/*
 * Gives the app's name for a context, as AppNameUtils reads it.
 */
package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.AppNameUtils;

public class AppInfoUtil {

    public static String getAppName(Context context) {
        return AppNameUtils.getAppName(context);
    }
}
