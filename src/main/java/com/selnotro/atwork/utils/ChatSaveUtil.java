package com.selnotro.atwork.utils;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.modules.chat.data.SessionManager;

/** Saving chat messages and their files, and the sizes shown for them. */
public class ChatSaveUtil {

    /** A file's size as the chat shows it: "512B", "1.5KB", "2.25MB". */
    public static String formatFileSize(long size) {
        return FileUtil.formatFileSize(size);
    }

    /** Puts a message that is already stored into its chat session, where it becomes the last line; one the user sent counts no unread. */
    public static void updateSession(ChatPostMessage message) {
        SessionManager.getInstance().processMessage(message, false);
    }
}
