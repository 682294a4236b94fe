package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.Intent;

public class ServiceStarter {

    public static boolean startService(Context context, Class<?> serviceClass) {
        return startService(context, new Intent(context, serviceClass));
    }

    /**
     * Starts the service; false when the system refuses (a background start on Android 8 and
     * later throws IllegalStateException, a missing permission SecurityException).
     */
    public static boolean startService(Context context, Intent intent) {
        try {
            return null != context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            LogUtil.e("IM_SERVICE", "start service failed: " + intent.getComponent(), e);
            return false;
        }
    }
}
