package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Tells GIF images by their "GIF" signature and reads a GIF message's image from this device.
 */
public class GifChatHelper {

    public static boolean isGifFile(String path) {
        byte[] head = new byte[3];
        try (InputStream in = new FileInputStream(path)) {
            return 3 == in.read(head) && 'G' == head[0] && 'I' == head[1] && 'F' == head[2];
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isGif(String path) {
        return isGifFile(path);
    }

    /**
     * The bytes of the message's GIF as kept on this device; empty when it is not there yet.
     */
    public static byte[] getGifBytes(Context context, ChatPostMessage message) {
        File file = new File(ChatMediaUtils.getGifOriginalPath(context, message));
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
