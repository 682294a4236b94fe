package com.velbevan.workplus.amap;

import android.content.Context;

/**
 * The map service. Its outside SDK isn't part of this build: init keeps the application context
 * that the map calls use.
 */
public class AmapManager {

    private static final AmapManager sInstance = new AmapManager();

    private Context mContext;

    public static AmapManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
