package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Refreshes of the chat screens after a message or a discussion changed (see {@link ChatUtil}).
 */
public class ChatRefreshUtil {

    public static final String ACTION_DISCUSSION_REMOVED = "ACTION_DISCUSSION_REMOVED";

    public static final String DATA_DISCUSSION_ID = "DATA_DISCUSSION_ID";

    public static void refresh() {
        ChatUtil.refresh();
    }

    public static void refreshChatList() {
        ChatUtil.refreshChatList();
    }

    /**
     * An open chat of that discussion closes; the session list reloads.
     */
    public static void notifyDiscussionRemoved(Context context, String discussionId) {
        Intent intent = new Intent(ACTION_DISCUSSION_REMOVED);
        intent.putExtra(DATA_DISCUSSION_ID, discussionId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        ChatUtil.refreshChatList();
    }
}
