/*
 * Keeps the app's messaging services running: each start command releases any wakeful-broadcast
 * wake lock, may start the nested InnerService, then starts ImSocketService and asks the system to
 * restart it if killed. onCreate stores the running instance in a static field, which InnerService
 * later passes to ServiceSupport with itself, so the outer service should be created first.
 */
package com.selnotro.atwork.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.ServiceStarter;
import com.selnotro.atwork.services.support.ServiceSupport;

/**
 * 守护APP的Service
 */
public class DaemonService extends Service {
    /**
     * Set in onCreate and never cleared; null until the outer service has been created.
     */
    private static DaemonService instance;

    @Override
    public void onCreate() {
        LogUtil.d("IM_SERVICE", "DaemonService -> onCreate");
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {//通讯用的，保活无用，无视
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtil.d("IM_SERVICE", "DaemonService -> onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, startId, startId);
        LogUtil.d("IM_SERVICE", "DaemonService - > onStartCommand");

        if (intent != null) {
            // Releases the wake lock held when this start came through a WakefulBroadcastReceiver;
            // skipped for the null intent a sticky restart delivers.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

        if (ServiceSupport.isInnerServiceEnabled()) {

            ServiceStarter.startService(this, InnerService.class);
        }

        ServiceStarter.startService(this, ImSocketService.class);

        return START_STICKY;//被杀后由系统重启
    }

    public static class InnerService extends Service {

        @Override
        public void onCreate() {
            LogUtil.d("IM_SERVICE", "DaemonService -> InnerService onCreate");
            super.onCreate();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onDestroy() {
            Log.i("IM_SERVICE", "DaemonService -> InnerService onDestroy");
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtil.d("IM_SERVICE", "DaemonService -> InnerService onStartCommand");
            // Passes the outer instance, which may still be null, and this service to
            // ServiceSupport.
            ServiceSupport.attachInnerService(instance, this);

            return super.onStartCommand(intent, flags, startId);
        }
    }

}
