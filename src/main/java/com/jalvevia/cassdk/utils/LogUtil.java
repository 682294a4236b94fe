/*
 * Gates debug and error output behind the public enabled flag, which is off until set; the
 * one-argument forms log under "cassdk", and String.valueOf turns a null message into "null"
 * rather than failing.
 */
package com.jalvevia.cassdk.utils;

import android.util.Log;

/**
 * The SDK's log; SdkApi.openLog turns it on.
 */
public class LogUtil {
    private static final String TAG = "cassdk";
    public static boolean enabled = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
