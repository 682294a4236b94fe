/*
 * Formats file sizes and names where a short video message's file lives once downloaded.
 */
package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.utils.FileUtil;

public class SizeFormatUtil {

    public static String formatSize(long size) {
        return FileUtil.formatFileSize(size);
    }

    /** Where the message's video is kept once downloaded: the user's video folder, by message. */
    public static String getVideoPath(Context context, MicroVideoChatMessage message) {
        // No separator is added, so the directory path is joined directly to the delivery id and
        // ".mp4"; each message id maps to one file.
        return AppPathConfig.getInstance().getMicroVideoDirPath(context) + message.deliveryId + ".mp4";
    }

    public static String getVideoDownloadPath(Context context, MicroVideoChatMessage message) {
        // Same path as getVideoPath, so downloads land where playback looks.
        return getVideoPath(context, message);
    }
}
