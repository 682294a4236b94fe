package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.velbevan.cache.ChatMessageCache;

/** Saving chat messages and their files, and the sizes shown for them. */
public class ChatSaveUtil {

    /** A file's size as the chat shows it: "512B", "1.5KB", "2.25MB". */
    public static String formatFileSize(long size) {
        return FileUtil.formatFileSize(size);
    }

    /** Stores the message and adds it to its chat's cached messages. */
    public static void saveMessage(ChatPostMessage message) {
        ChatDaoService.getInstance().saveMessage(BaseApplicationLike.baseContext, message);
        ChatMessageCache.getInstance().addMessage(message);
    }

    /** The message becomes its session's last one; it counts as read. */
    public static void updateSession(ChatPostMessage message) {
        SessionManager.getInstance().processMessage(message, false);
        ChatUtil.refreshChatList();
    }

    /** A saved message reaches the open chat and the session list. */
    public static void notifyMessage(ChatPostMessage message) {
        ChatMessageCache.getInstance().addMessage(message);
        ChatUtil.refresh();
    }

    /** A bing shows in its chat like a chat message. */
    public static void saveBingChatMessage(Context context, ChatPostMessage message, boolean isCurrentMessage) {
        saveMessage(message);
    }

    public static void notifyCurrentChat(ChatPostMessage message) {
        notifyMessage(message);
    }

    /**
     * Hands a message to the IM connection. This app has none (messages reach others only through
     * the HTTP API, as bings do), so the message stays in SendMessageDataWrap, "sending", until a
     * receipt for it arrives.
     */
    public static void send(PostTypeMessage message) {
    }

    /** The name the sender sent with the message, else the known user's name, else the sender's id. */
    public static String getSenderName(Context context, PostTypeMessage message) {
        if (message instanceof ChatPostMessage && null != ((ChatPostMessage) message).mMyName) {
            return ((ChatPostMessage) message).mMyName;
        }
        User user = UserManager.getInstance().getUserById(message.from);
        return null == user ? message.from : user.getShowName();
    }
}
