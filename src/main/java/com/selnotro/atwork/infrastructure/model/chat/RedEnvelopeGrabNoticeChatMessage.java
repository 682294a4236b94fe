/*
 * Builds a local chat record saying a red envelope was grabbed, converting a
 * RedEnvelopeHandleNotifyMessage through the static factory newMessage. The factory copies
 * delivery and envelope fields, maps the conversation onto the to side and the transaction user
 * onto the from side, and marks the result as already sent and read. The overrides return a fixed
 * chat type and keep the record out of counting and notification. The session title stays null
 * until setSessionShowTitle is called.
 */
package com.selnotro.atwork.infrastructure.model.chat;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet.RedEnvelopeHandleNotifyMessage;
import com.google.gson.annotations.Expose;

import java.util.Map;

public class RedEnvelopeGrabNoticeChatMessage extends ChatPostMessage {

    @Expose
    public String mSessionShowTitle;

    @Expose
    public boolean mIsLastEnvelop;//是否被抢完

    @Expose
    public String mOperatorId;
    @Expose
    public String mOperatorDomain;

    @Expose
    public String mRedEnvelopeId;

    /**
     * The notify message must be non-null; context is only used to check whether the transaction
     * user is the signed-in user.
     */
    public static RedEnvelopeGrabNoticeChatMessage newMessage(Context context, RedEnvelopeHandleNotifyMessage redEnvelopeHandleNotifyMessage) {
        RedEnvelopeGrabNoticeChatMessage result = new RedEnvelopeGrabNoticeChatMessage();

        result.deliveryId = redEnvelopeHandleNotifyMessage.deliveryId;
        result.deliveryTime = redEnvelopeHandleNotifyMessage.deliveryTime;
        result.mIsLastEnvelop = redEnvelopeHandleNotifyMessage.mIsLastEnvelop;
        result.mOperatorId = redEnvelopeHandleNotifyMessage.mOperatorId;
        result.mOperatorDomain = redEnvelopeHandleNotifyMessage.mOperatorDomain;

        result.mRedEnvelopeId = redEnvelopeHandleNotifyMessage.mRedEnvelopeId;

        result.to = redEnvelopeHandleNotifyMessage.mConversationId;

        result.mToDomain = redEnvelopeHandleNotifyMessage.mTransactionDomainId;
        result.mToType = redEnvelopeHandleNotifyMessage.mConversationType;

        result.from = redEnvelopeHandleNotifyMessage.mTransactionUserId;
        // The sender reuses the recipient's domain, so both sides carry the transaction domain.
        result.mFromDomain = result.mToDomain;
        result.mFromType = redEnvelopeHandleNotifyMessage.mFromType;

        // A transaction made by the current user shows as sent by them; any other user's shows as
        // received.
        if (User.isCurrentUser(context, result.from)) {
            result.chatSendType = ChatSendType.SENDER;
        } else {
            result.chatSendType = ChatSendType.RECEIVER;
        }
        result.mBodyType = BodyType.RedEnvelopGrabNotice;
        // Set to sent and absolutely read, so the record is never shown as pending or unread.
        result.chatStatus = ChatStatus.Sended;
        result.read = ReadStatus.AbsolutelyRead;

        return result;
    }


    /**
     * No body map is produced, so callers that read the body get null.
     */
    @Override
    public Map<String, Object> getChatBody() {
        return null;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.RED_ENVELOP_GRABBED;
    }

    @Override
    public String getSearchAbleString() {
        return null;
    }

    @Override
    public String getSessionShowTitle() {
        return mSessionShowTitle;
    }

    /**
     * Returns this so the title can be chained onto the result of newMessage.
     */
    public RedEnvelopeGrabNoticeChatMessage setSessionShowTitle(String sessionShowTitle) {
        mSessionShowTitle = sessionShowTitle;
        return this;
    }

    /**
     * Returning false here and in needNotify keeps this notice out of unread counts and
     * notifications.
     */
    @Override
    public boolean needCount() {
        return false;
    }

    @Override
    public boolean needNotify() {
        return false;
    }

}
