package com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

/** A notification that the settings of the user's conversations changed or were reset. */
public class ConversationNotifyMessage extends NotifyPostMessage {

    public static final String FROM = "conversation_helper";
}
