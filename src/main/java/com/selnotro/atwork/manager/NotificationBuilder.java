package com.selnotro.atwork.manager;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Builds the app's notifications: the compat builder, which gives older systems what they lack.
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    public NotificationBuilder(Context context) {
        super(context, BaseNotificationManager.CHANNEL_ID);
    }
}
