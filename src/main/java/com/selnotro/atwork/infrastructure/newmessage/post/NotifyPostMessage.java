package com.selnotro.atwork.infrastructure.newmessage.post;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

/**
 * A post that tells the app something changed (an organization, a discussion, a friend, a
 * setting, a wallet operation) instead of carrying a chat message.
 */
public class NotifyPostMessage extends PostTypeMessage {

    public static final String OPERATION = "operation";
}
