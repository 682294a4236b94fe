/*
 * Reads bytes via ChatMediaUtils from primaryPath and, when ByteArrayUtil reports them empty,
 * returns whatever the read of fallbackPath gives instead.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

public class ResourceBytesLoader {

    public static byte[] readBytesWithFallback(Context context, String primaryPath, String fallbackPath) {
        byte[] encryptedBytes = ChatMediaUtils.readBytes(context, primaryPath);
        if (ByteArrayUtil.isEmpty(encryptedBytes)) {
            return ChatMediaUtils.readBytes(context, fallbackPath);
        }
        return encryptedBytes;
    }
}
