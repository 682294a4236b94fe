package com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation;

public class ConversationSettingsResetConversationNotifyMessage {
}
