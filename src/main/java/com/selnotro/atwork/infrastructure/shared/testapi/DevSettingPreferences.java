package com.selnotro.atwork.infrastructure.shared.testapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The switches of the developer settings screen, kept in their own preferences file.
 */
public class DevSettingPreferences {

    private static final String SP_NAME = "dev_setting";

    private static final String KEY_DORAEMON_KIT = "doraemon_kit_enabled";

    private static final String KEY_LEAK_CANARY = "leak_canary_enabled";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isDoraemonKitEnabled(Context context) {
        return sp(context).getBoolean(KEY_DORAEMON_KIT, false);
    }

    public static void setDoraemonKitEnabled(Context context, boolean enabled) {
        sp(context).edit().putBoolean(KEY_DORAEMON_KIT, enabled).apply();
    }

    public static boolean isLeakCanaryEnabled(Context context) {
        return sp(context).getBoolean(KEY_LEAK_CANARY, false);
    }

    public static void setLeakCanaryEnabled(Context context, boolean enabled) {
        sp(context).edit().putBoolean(KEY_LEAK_CANARY, enabled).apply();
    }
}
