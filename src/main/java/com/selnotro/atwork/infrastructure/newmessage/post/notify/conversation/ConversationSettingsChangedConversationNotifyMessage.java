/*
 * Reads a notice that one conversation's settings changed. After the post-level fields are filled,
 * Gson converts the conversation_settings value in the body into a ConversationSettings.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.settings.conversation.model.ConversationParticipant;

import java.util.Map;

/**
 * One conversation's settings changed on another client: whether it notifies and whether it is
 * pinned. A setting the body leaves out stays null (unchanged).
 */
public class ConversationSettingsChangedConversationNotifyMessage extends ConversationNotifyMessage {

    public ConversationSettings conversationSettings;

    public static ConversationSettingsChangedConversationNotifyMessage getConversationSettingsChangedNotifyMessageFromJson(Map<String, Object> message) {
        ConversationSettingsChangedConversationNotifyMessage result = new ConversationSettingsChangedConversationNotifyMessage();
        result.initPostTypeMessageValue(message);
        Object body = message.get(BODY);
        // A body that is not a map, including null, is skipped and conversationSettings stays
        // null.
        if (body instanceof Map) {
            Object settings = ((Map<String, Object>) body).get("conversation_settings");
            // The body arrives as plain maps, so Gson turns the value into a JSON tree and binds
            // it to the class by its serialized names. A missing settings value leaves
            // conversationSettings null.
            if (null != settings) {
                Gson gson = new Gson();
                result.conversationSettings = gson.fromJson(gson.toJsonTree(settings), ConversationSettings.class);
            }
        }
        return result;
    }

    /** The changed settings of one conversation. */
    public static class ConversationSettings {

        @SerializedName("participant")
        public ConversationParticipant participant;

        @SerializedName("notify_enabled")
        public Boolean notifyEnabled;

        @SerializedName("sticky_enabled")
        public Boolean stickyEnabled;
    }
}
