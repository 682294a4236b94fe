/*
 * Works out the app's locale from the stored language setting, and from it a language code or a
 * Chinese check; applyLocale pushes a locale into the resources. getLocale feeds both isChinese
 * and getLanguageCode, so a new language added there reaches both.
 */
package com.selnotro.atwork.infrastructure.utils.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.selnotro.atwork.infrastructure.shared.AppSettings;

import java.util.Locale;

public class EnvironmentUtil {

    /** The locale of the language the user chose in the app, or the phone's. */
    public static Locale getLocale(Context context) {
        // Any other setting value, the follow-the-phone choice included, falls to the system
        // locale, which Resources.getSystem reads from the device rather than from the app's own,
        // possibly changed, resources.
        switch (AppSettings.getLanguageSetting(context)) {
            case AppSettings.LANGUAGE_SIMPLIFIED_CHINESE:
                return Locale.SIMPLIFIED_CHINESE;
            case AppSettings.LANGUAGE_TRADITIONAL_CHINESE:
                return Locale.TRADITIONAL_CHINESE;
            case AppSettings.LANGUAGE_ENGLISH:
                return Locale.ENGLISH;
            default:
                return Resources.getSystem().getConfiguration().locale;
        }
    }

    /**
     * True for any Chinese locale, simplified or traditional, and also when the app follows a
     * phone set to Chinese.
     */
    public static boolean isChinese(Context context) {
        return "zh".equalsIgnoreCase(getLocale(context).getLanguage());
    }

    /**
     * "zh-cn" for simplified Chinese, "zh-rtw" for traditional Chinese (Taiwan, Hong Kong),
     * else the language alone ("en").
     */
    public static String getLanguageCode(Context context) {
        Locale locale = getLocale(context);
        if (!"zh".equalsIgnoreCase(locale.getLanguage())) {
            return locale.getLanguage().toLowerCase(Locale.ROOT);
        }
        // Only the country tells Chinese apart: Locale.TRADITIONAL_CHINESE has country TW and
        // gives "zh-rtw", while a bare "zh" with no country ends as "zh-cn".
        String country = locale.getCountry();
        if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country)) {
            return "zh-rtw";
        }
        return "zh-cn";
    }

    /** Makes the app's resources speak that locale. */
    public static void applyLocale(Activity activity, Locale locale) {
        if (null == activity || null == locale) {
            return;
        }
        // The application's Resources and the activity's are updated one after the other, so
        // strings looked up through either context come out in the same language.
        Resources resources = activity.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Resources activityResources = activity.getResources();
        Configuration activityConfiguration = activityResources.getConfiguration();
        activityConfiguration.setLocale(locale);
        activityResources.updateConfiguration(activityConfiguration, activityResources.getDisplayMetrics());
    }
}
