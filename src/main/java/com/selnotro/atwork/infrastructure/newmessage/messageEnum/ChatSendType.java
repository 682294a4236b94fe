package com.selnotro.atwork.infrastructure.newmessage.messageEnum;

/** Whether the logged-in user sent a chat message or received it. */
public enum ChatSendType {
    SENDER, RECEIVER
}
