/*
 * Keeps two developer switches as booleans in one private preferences file, each under its own
 * key. Every getter and setter goes through getPreferences, so a switch's reader and writer always
 * use the same file, and a key that was never written reads as false.
 */
package com.selnotro.atwork.infrastructure.shared.testapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The developer switches of debug tools; both off until turned on in the developer settings.
 */
public class DevSettingPreferences {

    private static final String SP_NAME = "SP_DEV_SETTINGS";
    private static final String KEY_DORAEMON_KIT = "DORAEMON_KIT_ENABLED";
    private static final String KEY_LEAK_CANARY = "LEAK_CANARY_ENABLED";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isDoraemonKitEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_DORAEMON_KIT, false);
    }

    public static void setDoraemonKitEnabled(Context context, boolean enabled) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new value.
        getPreferences(context).edit().putBoolean(KEY_DORAEMON_KIT, enabled).apply();
    }

    public static boolean isLeakCanaryEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_LEAK_CANARY, false);
    }

    public static void setLeakCanaryEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_LEAK_CANARY, enabled).apply();
    }
}
