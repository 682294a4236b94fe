package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;

/**
 * Makes the app take up its configuration again, after the developer settings switched it.
 */
public class AppSettingsManager {

    private static final AppSettingsManager sInstance = new AppSettingsManager();

    public static AppSettingsManager getInstance() {
        return sInstance;
    }

    public void refresh(Context context) {
        BeeWorksManager.getInstance().init(context);
    }
}
