/*
 * Stores settings that belong to the device rather than to a user in one private preference file.
 * Every method is static and fetches the file from the given Context on each call, so there is no
 * instance or cached state. Setters save with apply(), which writes in the background.
 * getLanguageType turns the stored choice into an actual language using the phone's locale; the
 * remaining members are getters and setters with fixed defaults.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Locale;

/**
 * App-wide settings, the same for every user of the device: language, keyboard height, privacy
 * policy, face login.
 */
public class AppSettings {

    /**
     * A fixed name, unlike AppSettings2, whose file name carries the user id, so these values stay
     * the same when the user changes.
     */
    private static final String SP_NAME = "SP_APP_SETTINGS";

    private static final String KEY_LANGUAGE = "LANGUAGE_SETTING";
    private static final String KEY_KEYBOARD_HEIGHT = "KEYBOARD_HEIGHT";
    private static final String KEY_POLICY_AGREED = "PRIVACY_POLICY_AGREED";
    private static final String KEY_FACE_BIO = "FACE_BIO_ENABLED";
    private static final String KEY_BIOMETRIC_AUTH_REQUIRED = "BIOMETRIC_AUTH_REQUIRED";

    /** Language settings: follow the phone, simplified Chinese, traditional Chinese, English. */
    public static final int LANGUAGE_SYSTEM = -1;
    public static final int LANGUAGE_SIMPLIFIED_CHINESE = 0;
    public static final int LANGUAGE_TRADITIONAL_CHINESE = 1;
    public static final int LANGUAGE_ENGLISH = 2;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The language the user chose, LANGUAGE_SYSTEM until they choose. */
    public static int getLanguageSetting(Context context) {
        return getPreferences(context).getInt(KEY_LANGUAGE, LANGUAGE_SYSTEM);
    }

    public static void setLanguageSetting(Context context, int language) {
        // Any int is stored unchecked; getLanguageType returns it unchanged unless it equals
        // LANGUAGE_SYSTEM.
        getPreferences(context).edit().putInt(KEY_LANGUAGE, language).apply();
    }

    /** The language the app speaks: the chosen one, or for LANGUAGE_SYSTEM the phone's. */
    public static int getLanguageType(Context context) {
        int setting = getLanguageSetting(context);
        if (LANGUAGE_SYSTEM != setting) {
            return setting;
        }
        // The system Resources give the phone's own locale, so a locale the app sets on its own
        // resources does not change this result.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        // Any language other than Chinese becomes English; a French phone gives LANGUAGE_ENGLISH.
        if (!"zh".equalsIgnoreCase(locale.getLanguage())) {
            return LANGUAGE_ENGLISH;
        }
        String country = locale.getCountry();
        // The country picks the script: zh_TW or zh_HK gives traditional, while zh_CN, zh_SG or
        // Chinese with no country gives simplified.
        return "TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) ? LANGUAGE_TRADITIONAL_CHINESE : LANGUAGE_SIMPLIFIED_CHINESE;
    }

    /** The soft keyboard's last height in pixels, 0 before it has shown. */
    public static int getKeyboardHeight(Context context) {
        return getPreferences(context).getInt(KEY_KEYBOARD_HEIGHT, 0);
    }

    public static void setKeyboardHeight(Context context, int height) {
        getPreferences(context).edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
    }

    public static void saveKeyboardHeight(Context context, int height) {
        // Same as setKeyboardHeight; both write KEY_KEYBOARD_HEIGHT.
        setKeyboardHeight(context, height);
    }

    public static boolean isPrivacyPolicySigned(Context context) {
        // False until setPolicyAgreed stores true.
        return getPreferences(context).getBoolean(KEY_POLICY_AGREED, false);
    }

    public static void setPolicyAgreed(Context context, boolean agreed) {
        getPreferences(context).edit().putBoolean(KEY_POLICY_AGREED, agreed).apply();
    }

    public static boolean isFaceBioEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_FACE_BIO, false);
    }

    public static void setFaceBioEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_FACE_BIO, enabled).apply();
    }

    public static boolean isBiometricAuthRequired(Context context) {
        return getPreferences(context).getBoolean(KEY_BIOMETRIC_AUTH_REQUIRED, false);
    }

    public static void setBiometricAuthRequired(Context context, boolean required) {
        getPreferences(context).edit().putBoolean(KEY_BIOMETRIC_AUTH_REQUIRED, required).apply();
    }
}
