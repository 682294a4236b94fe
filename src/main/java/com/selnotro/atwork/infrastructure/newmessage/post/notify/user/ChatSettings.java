/*
 * Reads the chat part of a user's settings out of a decoded JSON map; the Gson annotation uses the
 * same key name the manual parser reads.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ChatSettings {

    @SerializedName("chat_assistant_enabled")
    public boolean chatAssistantEnabled = false;


    /**
     * Returns null, not a default object, when "chat_settings" is absent, so callers must check
     * for null. Otherwise that value must be a map, and its "chat_assistant_enabled" entry is read
     * through the shared ChatPostMessage helper.
     */
    protected static ChatSettings fromMap(Map<String, Object> m) {
        ChatSettings chatSettings = null;
        if(m.containsKey("chat_settings")) {
            chatSettings = new ChatSettings();
            Map<String, Object> body = (Map<String, Object>) m.get("chat_settings");
            chatSettings.chatAssistantEnabled = ChatPostMessage.getBoolean(body, "chat_assistant_enabled");
        }

        return chatSettings;
    }
}
