/*
 * Writes the link SDK's messages to Android's log under one fixed tag; logInfo, logWarning and
 * logException only pass on to info, warn and error.
 */
package com.dravaria.link;

import android.util.Log;

/**
 * The link SDK's log.
 */
public class LinkLogger {
    private static final String TAG = "link";

    public static void debug(String message) {
        // String.valueOf writes a null message as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void logWarning(String message) {
        warn(message);
    }

    public static void logException(Throwable e) {
        error(e);
    }
}
