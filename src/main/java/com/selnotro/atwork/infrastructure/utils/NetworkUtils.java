/*
 * Forwards both connectivity checks unchanged to NetworkUtil, which reads the system's active
 * network.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
