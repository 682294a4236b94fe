package com.velbevan.workplus.amap;

import android.content.Context;

/**
 * The location service of the map SDK. Its outside SDK isn't part of this build: init keeps the application context
 * that location requests use.
 */
public class AmapLocationManager {

    private static final AmapLocationManager sInstance = new AmapLocationManager();

    private Context mContext;

    public static AmapLocationManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
