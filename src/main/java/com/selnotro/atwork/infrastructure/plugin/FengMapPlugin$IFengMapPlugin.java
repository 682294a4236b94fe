package com.selnotro.atwork.infrastructure.plugin;

import android.content.Context;

public interface FengMapPlugin$IFengMapPlugin extends WorkplusPlugin {


    /**
     * The listener receives position changes and failure codes.
     */
    void initFengMap(Context context, String appName, String key, FengMapPlugin$OnFengMapLocationListener onFengMapLocationListener);

    void stopLocation();
}
