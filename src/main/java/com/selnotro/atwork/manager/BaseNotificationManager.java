package com.selnotro.atwork.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.velbevan.newland.workplus.R;

/**
 * Base of the app's notifiers: the notification channel (made once at start) and the posting of a
 * notification with its sound and vibration.
 */
public class BaseNotificationManager {

    public static final String CHANNEL_ID = "workplus_message";

    public static String channelId = CHANNEL_ID;

    protected long lastNotifyTime = 0;

    public static void init(Context context) {
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
    }

    /** A finished download's progress notice (its id is the download's request code) goes away. */
    protected void processDownloadSuccess(int requestCode) {
        NotificationManager manager = (NotificationManager) com.selnotro.atwork.infrastructure.BaseApplicationLike.baseContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(requestCode);
    }

    /** From Android O on the channel decides the sound, so the app's own voice switch is hidden. */
    public static boolean isVoiceSettingVisible() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    protected void sendNotification(NotificationSender sender) {
        Context context = sender.mContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(sender.mNotifyId, sender.mNotification);
        if (sender.mPlaySound) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (null != ringtone) {
                ringtone.play();
            }
        }
        if (sender.mVibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (null != vibrator) {
                vibrator.vibrate(300);
            }
        }
    }

    /** One notification to post, with how to alert. */
    public static class NotificationSender {

        private Context mContext;

        private int mNotifyId;

        private boolean mPlaySound;

        private boolean mVibrate;

        private Notification mNotification;

        public static NotificationSender newInstance() {
            return new NotificationSender();
        }

        public void setContext(Context context) {
            mContext = context;
        }

        public void setNotifyId(int notifyId) {
            mNotifyId = notifyId;
        }

        public void setPlaySound(boolean playSound) {
            mPlaySound = playSound;
        }

        public void setVibrate(boolean vibrate) {
            mVibrate = vibrate;
        }

        public void setNotification(Notification notification) {
            mNotification = notification;
        }
    }
}
