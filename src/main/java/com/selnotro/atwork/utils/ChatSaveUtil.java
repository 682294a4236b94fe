package com.selnotro.atwork.utils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;

/** Saving chat messages and their files, and the sizes shown for them. */
public class ChatSaveUtil {

    /** A file's size as the chat shows it: "512B", "1.5KB", "2.25MB". */
    public static String formatFileSize(long size) {
        return FileUtil.formatFileSize(size);
    }

    /** Stores the message in its chat's table. */
    public static void saveMessage(ChatPostMessage message) {
        ChatDaoService.getInstance().saveMessage(BaseApplicationLike.baseContext, message);
    }
}
