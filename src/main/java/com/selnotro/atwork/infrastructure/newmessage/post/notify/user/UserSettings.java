/*
 * Builds a user's settings from a decoded JSON map by unwrapping its "user_settings" object and
 * passing that same inner map to ChatSettings and to the shared long reader.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserSettings {

    @SerializedName("chat_settings")
    public ChatSettings chatSettings;

    @SerializedName("modify_time")
    public long modifyTime;


    /**
     * Never returns null. With no "user_settings" key, the result keeps chatSettings null and
     * modifyTime 0. The inner map goes straight to ChatSettings.fromMap, which looks for its own
     * nested "chat_settings" key inside it.
     */
    public static UserSettings fromMap(Map<String, Object> m) {
        UserSettings userSettings = new UserSettings();
        if(m.containsKey("user_settings")) {
            Map<String, Object> body = (Map<String, Object>) m.get("user_settings");
            userSettings.chatSettings = ChatSettings.fromMap(body);
            userSettings.modifyTime = ChatPostMessage.getLong(body, "modify_time");
        }

        return userSettings;
    }
}
