/*
 * Sends the screens' debug messages to logcat at debug level, all under one tag.
 */
package com.velbevan.workplus.nlpccs.util;

import android.util.Log;

/** The face-authentication screens' debug log. */
public final class DebugLogger {
    private static final String TAG = "nlpccs";

    private DebugLogger() {
    }

    public static void log(String message) {
        // valueOf logs a null message as the text null.
        Log.d(TAG, String.valueOf(message));
    }
}
