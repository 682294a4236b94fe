/*
 * Starts NotifyService on each call. DaemonService is started as well only while ServiceSupport's
 * daemon flag is set, which begins true and changes only through setDaemonEnabled.
 */
package com.selnotro.atwork.services.support;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.ServiceStarter;
import com.selnotro.atwork.services.DaemonService;
import com.selnotro.atwork.services.NotifyService;

/**
 * Starts the app's long-lived services when the app starts.
 */
public class ServiceSupportInitializer {

    public static void init(Context context) {
        ServiceStarter.startService(context, NotifyService.class);
        if (ServiceSupport.isDaemonEnabled()) {
            ServiceStarter.startService(context, DaemonService.class);
        }
    }
}
