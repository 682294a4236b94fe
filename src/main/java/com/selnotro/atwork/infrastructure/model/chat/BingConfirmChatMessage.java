/*
 * Turns a bing notification and the member who confirmed it into a message whose sender is that
 * member and whose receiver is the bing itself. The message is marked sent and read when it is
 * built. It reports no body, no search text, no notification and no unread count.
 */
package com.selnotro.atwork.infrastructure.model.chat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.BingNotifyMessage;

import java.util.Map;

/**
 * The reply line a bing room shows when a member confirmed the bing, made on this device from the
 * bing's notification and filed as sent by that member.
 */
public class BingConfirmChatMessage extends ChatPostMessage {

    /**
     * The bing the confirmation belongs to, also used as the receiver id.
     */
    @Expose
    public String mBingId;

    public static BingConfirmChatMessage newBingConfirmChatMessage(Context context, BingNotifyMessage notifyMessage,
                                                                   String bingId, String domainId, UserHandleInfo operator) {
        BingConfirmChatMessage result = new BingConfirmChatMessage();
        // Reuses the notification's delivery id and time instead of minting new ones, so the line
        // stays tied to that notification.
        result.deliveryId = notifyMessage.deliveryId;
        result.deliveryTime = notifyMessage.deliveryTime;
        result.mBingId = bingId;
        result.from = operator.userId;
        result.mFromDomain = operator.domainId;
        result.mFromType = ParticipantType.User;
        result.mMyName = operator.nickname;
        result.mMyAvatar = operator.avatar;
        // The bing itself is the receiver, typed Bing, in the given domain.
        result.to = bingId;
        result.mToDomain = domainId;
        result.mToType = ParticipantType.Bing;
        result.mBodyType = BodyType.BingConfirm;
        boolean self = User.isLoginUser(context, operator.userId);
        // The same notification yields SENDER on the confirming member's own device and RECEIVER
        // for everyone else.
        result.chatSendType = self ? ChatSendType.SENDER : ChatSendType.RECEIVER;
        result.chatStatus = ChatStatus.Sended;
        // Marked sent and fully read from the start.
        result.read = ReadStatus.AbsolutelyRead;
        return result;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.BING_CONFIRM;
    }

    /** Made on this device; nothing is sent. */
    @Override
    public Map<String, Object> getChatBody() {
        // Callers get null here, not an empty map.
        return null;
    }

    @Override
    public String getSessionShowTitle() {
        return "[必应消息]";
    }

    @Override
    public String getSearchAbleString() {
        return null;
    }

    @Override
    public boolean needNotify() {
        return false;
    }

    @Override
    public boolean needCount() {
        return false;
    }
}
