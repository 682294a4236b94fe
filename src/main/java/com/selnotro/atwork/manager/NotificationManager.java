/*
 * Posts a notification for a session that opens ChatDetailActivity for it when tapped. The notify
 * id and the PendingIntent request code are both the session identifier's hash. The request code
 * keeps each session's PendingIntent apart, and FLAG_UPDATE_CURRENT refreshes the intent of an
 * existing one.
 */
package com.selnotro.atwork.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;

/**
 * Notifies a session's news (an organization notice, for one): its title and last message; a tap
 * opens the session.
 */
public class NotificationManager extends BaseNotificationManager {

    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public void notifySession(Context context, Session session) {
        Intent intent = ChatDetailActivity.newIntent(context, session.identifier);
        // The context may not be an Activity, so the activity is started in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, session.identifier.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // channelId comes from BaseNotificationManager.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.icon_notice_small)
                .setContentTitle(session.name)
                .setContentText(session.lastMessageText)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        NotificationSender sender = NotificationSender.newInstance();
        sender.setContext(context);
        sender.setNotifyId(session.identifier.hashCode());
        sender.setNotification(builder.build());
        sendNotification(sender);
        // lastNotifyTime, kept in BaseNotificationManager, is stamped only after the send call
        // returns.
        lastNotifyTime = System.currentTimeMillis();
    }
}
