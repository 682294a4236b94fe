package com.selnotro.atwork.utils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserBase;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads chat messages for the screens and caches: whose chat a message belongs to, and which
 * messages a chat shows.
 */
public class ChatMessageHelper {

    /**
     * The other side of the chat a message belongs to, as its session and cache are keyed: the
     * discussion for a discussion message, else the receiver of what this user sent and the
     * sender of what this user received.
     */
    public static UserBase getChatUser(PostTypeMessage message) {
        UserBase chatUser = new UserBase();
        boolean sentByMe = ChatSendType.SENDER == message.chatSendType
                || User.isCurrentUser(BaseApplicationLike.baseContext, message.from);
        if (ParticipantType.Discussion == message.mToType || sentByMe) {
            chatUser.userId = message.to;
            chatUser.domainId = message.mToDomain;
        } else {
            chatUser.userId = message.from;
            chatUser.domainId = message.mFromDomain;
        }
        return chatUser;
    }

    /** The messages a chat shows: those with a delivery id and a kind this client knows. */
    public static List<ChatPostMessage> filterMessages(List<ChatPostMessage> messages) {
        List<ChatPostMessage> shown = new ArrayList<>();
        for (ChatPostMessage message : messages) {
            if (null != message && null != message.deliveryId && ChatPostMessage.ChatType.UNKNOWN != message.getChatType()) {
                shown.add(message);
            }
        }
        return shown;
    }
}
