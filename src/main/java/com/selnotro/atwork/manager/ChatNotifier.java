/*
 * Turns incoming chat post messages into system notifications that open the detail screen for
 * their bing room. notifyNewMessage checks the push, foreground and silent settings. It then gets
 * a notification from buildNotification, which takes its text from getNotificationTitle and
 * getMessageContent, and passes it to the inherited sender. The notification id is the room id's
 * hash, so a newer message for a room replaces the older one. Ids stay in notifyIds until
 * cancelNotifications removes them.
 */
package com.selnotro.atwork.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.biz.bing.util.BingMessageHelper;
import com.selnotro.atwork.utils.ChatMessageHelper;

import java.util.HashSet;
import java.util.Set;

public class ChatNotifier extends BaseNotificationManager {

    /**
     * Created lazily by getInstance; lock makes concurrent first calls build only one notifier.
     */
    public static ChatNotifier instance;
    private static final Object lock = new Object();

    /** The notifications posted and not yet cancelled. */
    private final Set<Integer> notifyIds = new HashSet<>();

    /**
     * Without the show-detail setting the generic string is returned unchanged; with it, text
     * messages show their raw content, voice messages a bracketed audio label, and any other type
     * the preview text from BingMessageHelper.
     */
    private String getMessageContent(Context context, ChatPostMessage chatPostMessage) {
        //设置显示内容，如果详情，则显示详情；如果不是详情，则显示您收到了一条新消息。
        String displayContent = context.getString(R.string.you_received_a_message);
        if (AppSettings2.getInstance().isShowMessageDetail(context)) {
            if (chatPostMessage instanceof BingTextMessage) {
                BingTextMessage textMessage = (BingTextMessage) chatPostMessage;
                displayContent = textMessage.mContent;
            } else if (chatPostMessage instanceof BingVoiceMessage) {
                displayContent = "[" + context.getString(R.string.audio3) + "]";
            } else {
                displayContent = BingMessageHelper.getPreviewText(chatPostMessage);
            }
        }
        return displayContent;
    }

    private String getNotificationTitle(Context context, ChatPostMessage chatPostMessage) {
        String title;
        // Both branches fill the same parameters for the title helper and differ only in
        // discussion id and format: bing posts use their own discussion id with the receive
        // format, and other messages use the reply format with a discussion id only when sent to a
        // discussion, otherwise null.
        if (chatPostMessage instanceof BingPostMessage) {
            BingPostMessage bingPostMessage = (BingPostMessage) chatPostMessage;

            BingNoticeParams params = BingNoticeParams.newInstance();
            params.setUserId(chatPostMessage.from);
            params.setDomainId(chatPostMessage.mFromDomain);
            params.setDiscussionId(bingPostMessage.getDiscussionId());
            params.setTitleFormat(context.getString(R.string.bing_msg_receive_title));

            title = ChatMessageHelper.getBingNoticeTitle(params);
        } else {
            String discussionId = ParticipantType.Discussion == chatPostMessage.mToType ? chatPostMessage.to : null;

            BingNoticeParams params = BingNoticeParams.newInstance();
            params.setUserId(chatPostMessage.from);
            params.setDomainId(chatPostMessage.mFromDomain);
            params.setDiscussionId(discussionId);
            params.setTitleFormat(context.getString(R.string.bing_reply_receive_title));
            title = ChatMessageHelper.getBingNoticeTitle(params);
        }

        return title;
    }

    public static ChatNotifier getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new ChatNotifier();
                }
            }
        }
        return instance;
    }

    private Notification buildNotification(Context context, ChatPostMessage chatPostMessage) {
        Intent intent = new Intent();
        intent.setClass(context, BingDetailActivity.class);
        intent.putExtra("DATA_BING_ROOM_ID", BingMessageHelper.getBingId(chatPostMessage));
        // NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP reuses an open
        // detail screen instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = null;
        try {
            // The room id hash as request code gives each room its own pending intent, and
            // FLAG_UPDATE_CURRENT refreshes the extra on an existing one; if creation throws, the
            // null check below makes the caller post nothing.
            pendingIntent = PendingIntent.getActivity(context, BingMessageHelper.getBingId(chatPostMessage).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pendingIntent == null) {
            return null;
        }

        String notificationTitle = getNotificationTitle(context, chatPostMessage);

        String notificationContent = getMessageContent(context, chatPostMessage);

        NotificationBuilder notificationBuilder = new NotificationBuilder(context);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(notificationTitle);

        // From Lollipop small icons are drawn as a silhouette, so a dedicated small icon is used
        // there and the logo before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.icon_notice_small);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.icon_logo);
        }

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_logo));
        notificationBuilder.setContentText(notificationContent);
        notificationBuilder.setTicker(notificationTitle);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setWhen(System.currentTimeMillis());
        // From Android O a notification without a channel is not shown, so the base manager's
        // shared channel id is attached.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            notificationBuilder.setChannelId(BaseNotificationManager.channelId);
        }
        return notificationBuilder.build();
    }

    public void notifyNewMessage(Context context, ChatPostMessage chatPostMessage) {
        boolean isOpenPush = AppSettings2.getInstance().isOpenPush(BaseApplicationLike.baseContext);
        boolean isActivityForeground = AppSettings2.getInstance().isActivityForeground(context);
        boolean isInSilentMode = AppSettings2.getInstance().isInSilentMode(context);
        // Posting is skipped when push is off, or when an activity is in the foreground and silent
        // mode is on; either of the last two alone still posts.
        if (isOpenPush && !(isActivityForeground && isInSilentMode)) {
            // Sound and vibration are throttled: only a notification two seconds or more after the
            // last noisy one moves lastNotifyTime. With the mark at 10000 ms, one at 11500 ms
            // posts quietly and keeps the mark, so one at 12000 ms sounds again.
            long nowTime = System.currentTimeMillis();

            boolean isOpenVoice = AppSettings2.getInstance().isOpenVoice(BaseApplicationLike.baseContext);
            //是否打开震动
            boolean isOpenVibrate = AppSettings2.getInstance().isOpenVibrate(BaseApplicationLike.baseContext);
            //其它消息，在两秒钟内，不执行声音及振动
            if (nowTime - lastNotifyTime < 2 * 1000) {
                isOpenVoice = false;
                isOpenVibrate = false;
            } else {
                lastNotifyTime = nowTime;
            }
            Notification notification = buildNotification(context, chatPostMessage);
            if(null == notification) {
                return;
            }
            BaseNotificationManager.NotificationSender sender = BaseNotificationManager.NotificationSender.newInstance();
            sender.setContext(context);
            // A room always maps to the same id, so its newer message replaces the shown
            // notification instead of adding one.
            sender.setNotifyId(BingMessageHelper.getBingId(chatPostMessage).hashCode());
            // Kept for cancelNotifications; a repeated id is stored once.
            notifyIds.add(BingMessageHelper.getBingId(chatPostMessage).hashCode());
            sender.setPlaySound(isOpenVoice);
            sender.setVibrate(isOpenVibrate);
            sender.setNotification(notification);
            sendNotification(sender);
        }
    }


    /** Removes the bing notifications this notifier posted. */
    public void cancelNotifications() {
        // Clearing the set after cancelling keeps a later call from cancelling the same ids again.
        NotificationManager manager = (NotificationManager) BaseApplicationLike.baseContext.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int notifyId : notifyIds) {
            manager.cancel(notifyId);
        }
        notifyIds.clear();
    }
}
