package com.selnotro.atwork.infrastructure.utils;

import android.provider.Settings;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

public class DeviceUtils {

    /** This device's id for the app (Android's ANDROID_ID); "" before the app has started. */
    public static String getDeviceId() {
        if (null == BaseApplicationLike.baseContext) {
            return "";
        }
        String id = Settings.Secure.getString(BaseApplicationLike.baseContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return null == id ? "" : id;
    }
}
