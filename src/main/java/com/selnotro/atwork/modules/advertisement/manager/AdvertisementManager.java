package com.selnotro.atwork.modules.advertisement.manager;

import android.content.Context;

import com.selnotro.atwork.api.sdk.advertisement.AdvertisementApi;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementEvent;

import thread.pool.AsyncTaskExecutor;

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

    /** Sends an event of the app tab's top banner (a click on the ad of that media) to the server, off the main thread. */
    public static void updateAppTopBannerStatistics(String mediaId, AdvertisementEvent event) {
        AsyncTaskExecutor.getInstance().execute(() -> AdvertisementApi.INSTANCE.postAdvertisementsEvent(BaseApplicationLike.baseContext, event));
    }
}
