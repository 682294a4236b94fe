/*
 * Reads and writes four mail settings in the preference file that AppSettings2.getUserPreferences
 * returns, with no copy kept in this class. Each getter supplies a default when its key was never
 * saved. Each setter uses apply, so the value changes in memory at once and is written to disk
 * later; a getter called right after a setter already sees the new value.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's mail sync: whether it runs in the background and how many days back.
 */
public class EmailSettings {

    private static final String KEY_BACKGROUND_SYNC = "EMAIL_BACKGROUND_SYNC";
    private static final String KEY_SYNC_DAYS = "EMAIL_SYNC_DAYS";
    private static final String KEY_REMIND = "EMAIL_REMIND";
    private static final String KEY_CALENDAR_SYNC = "CALENDAR_SYNC";

    private static final EmailSettings sInstance = new EmailSettings();

    public static EmailSettings getInstance() {
        return sInstance;
    }

    /**
     * The keys share this file with UserSettings, SharedSettings and others that use
     * getUserPreferences, so a new key name must not match one of theirs.
     */
    private SharedPreferences getPreferences(Context context) {
        return AppSettings2.getInstance().getUserPreferences(context);
    }

    public boolean isBackgroundSyncEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_BACKGROUND_SYNC, false);
    }

    public void setBackgroundSyncEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_BACKGROUND_SYNC, enabled).apply();
    }

    /**
     * The day count is kept as a string, not a number; with nothing saved the result is "7".
     * setSyncDays stores any string as given, so a caller that needs a number has to parse it.
     */
    public String getSyncDays(Context context) {
        return getPreferences(context).getString(KEY_SYNC_DAYS, "7");
    }

    public void setSyncDays(Context context, String days) {
        getPreferences(context).edit().putString(KEY_SYNC_DAYS, days).apply();
    }

    /** Whether a received email is told in a notification. */
    public boolean isRemindEnabled(Context context) {
        // Unlike the other three switches here, this one defaults to true, so a user who never
        // changed it gets mail notifications.
        return getPreferences(context).getBoolean(KEY_REMIND, true);
    }

    public void setRemindEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_REMIND, enabled).apply();
    }

    /** Whether the mail account's calendar is synced to the device's calendar. */
    public boolean isCalendarSyncEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_CALENDAR_SYNC, false);
    }

    public void setCalendarSyncEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_CALENDAR_SYNC, enabled).apply();
    }
}
