package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/** A friend notification: someone asks to be a friend, or accepted. */
public class FriendNotifyMessage extends NotifyPostMessage {

    public static final String FROM = "friend_helper";

    public static FriendNotifyMessage getFriendNotifyMessageFromJson(Map<String, Object> message) {
        FriendNotifyMessage result = new FriendNotifyMessage();
        result.initPostTypeMessageValue(message);
        return result;
    }
}
