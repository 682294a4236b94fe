/*
 * Writes info lines under the tag "cclib" while the public enabled flag, on by default, is true.
 */
package com.jalvevia.cclib.op.utils;

import android.util.Log;

/**
 * The identity library's log.
 */
public class LogUtil {
    private static final String TAG = "cclib";
    public static boolean enabled = true;

    public static void i(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }
}
