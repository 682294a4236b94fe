package com.selnotro.atwork.modules.chat.util;

/**
 * Read-time mode: while it is on, the chat's "more" panel offers photos only. Nothing in the
 * build turns it on yet, so it stays off.
 */
public class ReadTimeUtil {

    private static boolean readTimeMode = false;

    public static boolean isReadTimeMode() {
        return readTimeMode;
    }
}
