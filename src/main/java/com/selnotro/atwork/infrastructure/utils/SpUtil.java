/*
 * Each call looks up the named preference file from the context and then reads, writes or removes
 * values in it. Writes go through apply, which changes the in-memory copy at once and saves to
 * disk in the background.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Strings kept in the app's private shared preference files, by file name and key.
 */
public class SpUtil {

    private static SharedPreferences getPreferences(Context context, String spName) {
        // MODE_PRIVATE keeps the file to this app, and the same name gives the same file on every
        // call.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String spName, String key, String defaultValue) {
        return getPreferences(context, spName).getString(key, defaultValue);
    }

    /** The value, or null when the key has none. */
    public static String readString(Context context, String spName, String key) {
        return getString(context, spName, key, null);
    }

    public static void putString(Context context, String spName, String key, String value) {
        getPreferences(context, spName).edit().putString(key, value).apply();
    }

    /**
     * Holds every key in the file, including any values that are not strings; the returned map
     * must not be modified.
     */
    public static Map<String, ?> getAllPreferences(Context context, String spName) {
        return getPreferences(context, spName).getAll();
    }

    public static void removePreference(Context context, String spName, String key) {
        getPreferences(context, spName).edit().remove(key).apply();
    }

    public static void clearPreferences(Context context, String spName) {
        getPreferences(context, spName).edit().clear().apply();
    }
}
