/*
 * Thin wrappers over Android's Log, some with the fixed tag and some taking a tag. Debug and
 * verbose output is dropped when debug mode is off, while info and error output always goes
 * through.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "workplus";

    /**
     * On until setDebugMode turns it off; only d, debug and logv read it.
     */
    private static boolean sDebugMode = true;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void d(String tag, String msg) {
        if (sDebugMode) {
            // String.valueOf passes a null message on as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void logv(String msg) {
        if (sDebugMode) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
