/*
 * Holds a map plug-in interface and its listener: initFengMap takes the listener, which gets
 * positions as coordinates, resource id and direction, or an error code.
 */
package com.selnotro.atwork.infrastructure.plugin;

import android.content.Context;

public interface FengMapPlugin {

    interface IFengMapPlugin extends WorkplusPlugin {


        void initFengMap(Context context, String appName, String key, OnFengMapLocationListener onFengMapLocationListener);

        void stopLocation();
    }

    interface OnFengMapLocationListener {

        void onPositionChange(double pointX, double pointY, int resourceId, float directionNumber);

        void onPositionFail(int errCode);
    }
}
