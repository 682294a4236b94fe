/*
 * Holds a WorkplusPlugin interface: initBaiduTrace sets the service id, entity name and intervals;
 * startTrace and stopTrace switch tracing.
 */
package com.selnotro.atwork.infrastructure.plugin;

import android.content.Context;

public interface BaiduSdkPlugin {

    interface IBaiduSdkPlugin extends WorkplusPlugin {

        void initBaiduTrace(Context applicationContext, long serviceID, String entityName, int gatherInterval, int packInterval);

        void startTrace();

        void stopTrace();
    }
}
