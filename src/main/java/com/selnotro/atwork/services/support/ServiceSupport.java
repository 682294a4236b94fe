package com.selnotro.atwork.services.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Keeps the app's long-lived services in the foreground. A service and its InnerService take the
 * foreground with the same notification id; the inner one then stops, which takes the
 * notification away while the outer service stays in the foreground (below Android 8; from
 * Android 8 on the system shows the notification of a foreground service whatever is done).
 */
public class ServiceSupport {

    static final int NOTIFICATION_ID = 1001;

    static final String CHANNEL_ID = "workplus_keep_alive";

    private static boolean sDaemonEnabled = true;

    private static boolean sInnerServiceEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

    public static boolean isDaemonEnabled() {
        return sDaemonEnabled;
    }

    public static boolean isInnerServiceEnabled() {
        return sInnerServiceEnabled;
    }

    public static void setDaemonEnabled(boolean enabled) {
        sDaemonEnabled = enabled;
    }

    /**
     * Puts outer in the foreground and stops inner. With no outer service running there is
     * nothing to keep: inner only stops.
     */
    public static void keepAlive(Service outer, Service inner) {
        if (null != outer) {
            Notification notification = buildNotification(outer);
            outer.startForeground(NOTIFICATION_ID, notification);
            inner.startForeground(NOTIFICATION_ID, notification);
            inner.stopForeground(true);
        }
        inner.stopSelf();
    }

    public static void attachInnerService(Service outer, Service inner) {
        keepAlive(outer, inner);
    }

    static Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (null == manager.getNotificationChannel(CHANNEL_ID)) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_MIN));
            }
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }
}
