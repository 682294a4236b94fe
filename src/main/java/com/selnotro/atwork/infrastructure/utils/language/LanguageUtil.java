package com.selnotro.atwork.infrastructure.utils.language;

import android.content.Context;

import com.selnotro.atwork.infrastructure.shared.AppSettings;

public class LanguageUtil {

    /** The language the app speaks, as AppSettings numbers languages. */
    public static Integer getLanguageSetting(Context context) {
        return AppSettings.getLanguageType(context);
    }
}
