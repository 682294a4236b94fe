package com.selnotro.atwork.infrastructure.model.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A grey tip line in a chat, made on this device from a notification (a member joined, a
 * meeting ended, a file was downloaded, a burn message expired ...). The type numbers the kind of
 * tip; the tip is never counted as unread nor notified.
 */
public class SystemChatMessage extends ChatPostMessage {

    public static final String CONTENT = "content";
    public static final String TYPE = "type";

    @Expose
    public String content;

    /** Which kind of tip it is. */
    @Expose
    public int type;

    public SystemChatMessage() {
        mBodyType = BodyType.System;
        chatSendType = ChatSendType.RECEIVER;
        chatStatus = ChatStatus.Sended;
        read = ReadStatus.AbsolutelyRead;
    }

    /** A tip with a new delivery id, dated now. */
    public SystemChatMessage(String content, int type) {
        this();
        this.content = content;
        this.type = type;
        deliveryId = UUID.randomUUID().toString();
        deliveryTime = System.currentTimeMillis();
    }

    public SystemChatMessage(int type, String content, String from, String to, String fromDomain, String toDomain) {
        this(content, type);
        this.from = from;
        this.to = to;
        mFromDomain = fromDomain;
        mToDomain = toDomain;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.SYSTEM;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, content);
        body.put(TYPE, type);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        return content;
    }

    @Override
    public String getSearchAbleString() {
        return null;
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
