package com.selnotro.atwork.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selnotro.atwork.infrastructure.utils.LogUtil;

/**
 * The service that holds the app's messaging connection; DaemonService starts it and the system
 * restarts it after its process is killed. The connection code itself is not part of this
 * project's sources, so the service only keeps the process alive.
 */
public class ImSocketService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("IM_SERVICE", "ImSocketService -> onStartCommand");
        return START_STICKY;
    }
}
