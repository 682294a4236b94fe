package com.selnotro.atwork.core.chat.service;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.data.SendMessageDataWrap;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.utils.ChatSaveUtil;

/**
 * Sends chat messages from outside the chat screen: the message is stored in its chat, as the chat
 * screen stores what it sends, becomes its session's last line and goes to the server.
 */
public class ChatService {

    /** session: the chat the message goes to, when the caller has it; the message names it too. */
    public static void sendMessage(Session session, ChatPostMessage message) {
        SessionManager.getInstance().saveMessage(message, true);
        SendMessageDataWrap.getInstance().addChatMessage(message);
        ChatSaveUtil.send(message);
    }
}
