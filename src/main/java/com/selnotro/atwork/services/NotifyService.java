/*
 * Runs as a sticky background service that listens for screen off, screen on and user-present
 * broadcasts while it is alive. Each start releases any wake lock held for the starting intent
 * and, when the daemon option is on, starts the daemon's inner service. The nested InnerService
 * reads the static instance that the outer onCreate sets, and passes it with itself to a
 * keep-alive helper.
 */
package com.selnotro.atwork.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.ServiceStarter;
import com.selnotro.atwork.services.receivers.ScreenKeepAliveReceiver;
import com.selnotro.atwork.services.support.ServiceSupport;

public class NotifyService extends Service {

    // Set in onCreate so that InnerService can reach the running service
    private static NotifyService runningInstance;

    /**
     * The same receiver object is registered in onCreate and unregistered in onDestroy, so it must
     * stay one instance for the service's life.
     */
    private BroadcastReceiver screenReceiver = new ScreenKeepAliveReceiver();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is used only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("IM_SERVICE", "NotifyService -> onCreate");

        runningInstance = this;

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {

        LogUtil.d("IM_SERVICE", "NotifyService -> onDestroy");
        unregisterReceiver(screenReceiver);


        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent main_intent, int flags, int startId) {
        super.onStartCommand(main_intent, startId, startId);
        LogUtil.d("IM_SERVICE", "NotifyService -> onStartCommand");

        if (main_intent != null) {
            // Releases the wake lock a WakefulBroadcastReceiver took when it started this service;
            // a null intent, as on a sticky restart, carries none.
            WakefulBroadcastReceiver.completeWakefulIntent(main_intent);
        }

        if(ServiceSupport.isDaemonEnabled()) {
            ServiceStarter.startService(this, DaemonService.InnerService.class);
        }
        // START_STICKY asks the system to recreate the service after it is killed, and then
        // onStartCommand runs again with a null intent.
        return START_STICKY;
    }

    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            LogUtil.d("IM_SERVICE", "notifyService -> InnerService onCreate");

            super.onCreate();
        }


        @Override
        public void onDestroy() {
            LogUtil.d("IM_SERVICE", "notifyService -> InnerService onDestroy");
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // runningInstance is null until the outer service's onCreate has run.
            ServiceSupport.keepAlive(runningInstance, InnerService.this);
            return super.onStartCommand(intent, flags, startId);
        }
    }

}
