package com.selnotro.atwork.infrastructure.utils.environment;

import android.content.Context;

import com.selnotro.atwork.infrastructure.support.AppConstants;

public class EnvironmentUtil {

    /** Whether the about screen shows the app's name. */
    public static boolean isAppNameVisible(Context context) {
        return !AppConstants.aboutNameHidden;
    }
}
