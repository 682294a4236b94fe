package com.selnotro.atwork.infrastructure.newmessage.post;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

/** A post that acts on earlier messages (such as undoing them) rather than being shown. */
public class EventPostMessage extends PostTypeMessage {

    public static final String OPERATION = "operation";
}
