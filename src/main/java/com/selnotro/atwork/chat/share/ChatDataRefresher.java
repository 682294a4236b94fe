package com.selnotro.atwork.chat.share;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.modules.chat.util.ChatUtil;

/**
 * Refreshes after contacts or organizations changed: the session list reloads, and the contact
 * screens on {@link #ACTION_CONTACTS_CHANGED}.
 */
public class ChatDataRefresher {

    public static final String ACTION_CONTACTS_CHANGED = "ACTION_CONTACTS_CHANGED";

    public static void refresh(Context context) {
        ChatUtil.refreshChatList();
    }

    public static void notifyContactsChanged(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CONTACTS_CHANGED));
        ChatUtil.refreshChatList();
    }
}
