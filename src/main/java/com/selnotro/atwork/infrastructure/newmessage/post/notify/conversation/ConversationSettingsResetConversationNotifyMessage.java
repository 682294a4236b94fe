/*
 * Parses a settings-reset notice from a received post map; only the post-level fields are read,
 * none from the body.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation;

import java.util.Map;

/** All conversation settings were reset; the client syncs them again. */
public class ConversationSettingsResetConversationNotifyMessage extends ConversationNotifyMessage {

    public static ConversationSettingsResetConversationNotifyMessage getConversationSettingsResetNotifyMessageFromJson(Map<String, Object> message) {
        ConversationSettingsResetConversationNotifyMessage result = new ConversationSettingsResetConversationNotifyMessage();
        result.initPostTypeMessageValue(message);
        return result;
    }
}
