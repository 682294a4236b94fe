package com.selnotro.atwork.infrastructure.newmessage.post.event;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.EventPostMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The sender undid (withdrew) messages: mEnvIds are their delivery ids. */
public class UndoEventMessage extends EventPostMessage {

    public static final String ENV_IDS = "envIds";

    public List<String> mEnvIds = new ArrayList<>();

    public static UndoEventMessage getUndoEventMessageFromJson(Map<String, Object> message) {
        UndoEventMessage result = new UndoEventMessage();
        result.initPostTypeMessageValue(message);
        result.mEnvIds = ChatPostMessage.getStringList((Map) message.get(BODY), ENV_IDS);
        return result;
    }

    /** Whether this event undoes the message with that delivery id. */
    public boolean isMsgUndo(String deliveryId) {
        return null != mEnvIds && mEnvIds.contains(deliveryId);
    }
}
