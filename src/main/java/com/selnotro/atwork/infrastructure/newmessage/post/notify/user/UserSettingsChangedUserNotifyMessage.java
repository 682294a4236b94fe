/*
 * Turns a user-notify push that carries changed user settings into a message object. The factory
 * creates an instance and calls pareInfo, which fills the inherited post fields and then parses
 * the "body" map into UserSettings.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

import java.util.Map;

public class UserSettingsChangedUserNotifyMessage extends UserNotifyMessage {

    public UserSettings userSettings;

    public static UserSettingsChangedUserNotifyMessage getUserSettingChangedUserNotifyMessageFromJson(Map<String, Object> message) {
        UserSettingsChangedUserNotifyMessage userSettingsChangedUserNotifyMessage = new UserSettingsChangedUserNotifyMessage();
        userSettingsChangedUserNotifyMessage.pareInfo(message);
        return userSettingsChangedUserNotifyMessage;
    }

    /**
     * Expects m to hold a "body" map. If that key is missing, body is null and
     * UserSettings.fromMap throws a NullPointerException on its first lookup.
     */
    protected void pareInfo(Map<String, Object> m) {
        initPostTypeMessageValue(m);
        Map<String, Object> body = (Map<String, Object>) m.get("body");
        this.userSettings = UserSettings.fromMap(body);
    }
}
