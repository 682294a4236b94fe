package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/** A discussion notification: members joined or left, the name or owner changed. */
public class DiscussionNotifyMessage extends NotifyPostMessage {

    public static final String FROM = "discussion_helper";

    public static DiscussionNotifyMessage getDiscussionNotifyMessageFromJson(Map<String, Object> message) {
        DiscussionNotifyMessage result = new DiscussionNotifyMessage();
        result.initPostTypeMessageValue(message);
        return result;
    }
}
