package com.selnotro.atwork.modules.chat.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

/**
 * Tells the open chat screens that sessions or messages changed: the session list reloads on
 * {@link #ACTION_REFRESH_SESSION_LIST}, an open chat on {@link #ACTION_REFRESH_CHAT_DETAIL}.
 */
public class ChatUtil {

    public static final String ACTION_REFRESH_SESSION_LIST = "ACTION_REFRESH_SESSION_LIST";

    public static final String ACTION_REFRESH_CHAT_DETAIL = "ACTION_REFRESH_CHAT_DETAIL";

    public static void refreshChatList() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent(ACTION_REFRESH_SESSION_LIST));
    }

    public static void refreshSessionList() {
        refreshChatList();
    }

    public static void refreshSessions() {
        refreshChatList();
    }

    public static void notifyRefresh() {
        refreshChatList();
    }

    /**
     * Both the session list and an open chat reload.
     */
    public static void refresh() {
        refreshChatList();
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent(ACTION_REFRESH_CHAT_DETAIL));
    }
}
