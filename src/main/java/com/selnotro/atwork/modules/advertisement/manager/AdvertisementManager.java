package com.selnotro.atwork.modules.advertisement.manager;

import android.content.Context;

/**
 * Keeps which advertisement the app shows, as the settings name it at start.
 */
public class AdvertisementManager {

    private static final AdvertisementManager sInstance = new AdvertisementManager();

    private String mAdvertisementId;

    public static AdvertisementManager getInstance() {
        return sInstance;
    }

    public void init(Context context, String advertisementId) {
        mAdvertisementId = advertisementId;
    }
}
