package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/** Hands a message saved on this device to the screens that show it. */
public class MessageDispatcher {

    /** The open chat and the session list show the message. */
    public static void dispatch(Context context, ChatPostMessage message) {
        ChatSaveUtil.notifyMessage(message);
    }
}
