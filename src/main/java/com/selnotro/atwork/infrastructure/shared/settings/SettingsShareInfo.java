package com.selnotro.atwork.infrastructure.shared.settings;

import android.content.Context;

/**
 * Marks of one-time upgrades the app has made to its own data.
 */
public class SettingsShareInfo {

    public static final SettingsShareInfo INSTANCE = new SettingsShareInfo();

    private static final String SP_NAME = "SP_SETTINGS_SHARE_INFO";
    private static final String KEY_BIOMETRIC_COLUMN_ADDED = "BIOMETRIC_COLUMN_ADDED";

    /** Whether the apps table has had its biometric-protection column added. */
    public boolean isBiometricColumnAdded(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_BIOMETRIC_COLUMN_ADDED, false);
    }

    public void setBiometricColumnAdded(Context context, boolean added) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_BIOMETRIC_COLUMN_ADDED, added).apply();
    }
}
