package com.selnotro.atwork.utils;

import com.selnotro.atwork.infrastructure.utils.FileUtil;

/** Saving chat messages and their files, and the sizes shown for them. */
public class ChatSaveUtil {

    /** A file's size as the chat shows it: "512B", "1.5KB", "2.25MB". */
    public static String formatFileSize(long size) {
        return FileUtil.formatFileSize(size);
    }
}
