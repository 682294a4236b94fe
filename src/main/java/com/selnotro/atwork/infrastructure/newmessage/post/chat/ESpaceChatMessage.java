/*
 * Wraps a message from an outside conference system as a chat post whose body holds only its text
 * content. That same text is used as the session title and as the search text. The message reports
 * UNKNOWN as its chat type and asks for neither a notification nor an unread count.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A message of an outside conference system, shown as a plain line; it is never counted or
 * notified.
 */
public class ESpaceChatMessage extends ChatPostMessage {

    @Expose
    public String content;

    @Override
    public ChatType getChatType() {
        return ChatType.UNKNOWN;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("content", content);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        return content;
    }

    @Override
    public String getSearchAbleString() {
        return content;
    }

    @Override
    public boolean needNotify() {
        return false;
    }

    @Override
    public boolean needCount() {
        return false;
    }
}
