/*
 * Builds a local chat record saying a red envelope was rolled back, converting a
 * RedEnvelopeRollbackNotifyMessage through the static factory newMessage. The factory copies the
 * envelope id, amount, remark, conversation and transaction fields onto exposed fields. It then
 * addresses the record from and to a fixed system id inside the notify message's sender domain.
 * Unlike the grab notice, it keeps the notify message's read status, reports that it needs
 * counting and notification, and uses the transaction remark as its session title.
 */
package com.selnotro.atwork.infrastructure.model.chat;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet.RedEnvelopeRollbackNotifyMessage;
import com.google.gson.annotations.Expose;

import java.util.Map;

public class RedEnvelopeRollbackNoticeChatMessage extends ChatPostMessage {

    @Expose
    public String mRedEnvelopeId;
    @Expose
    public long mTransactionAmount;
    @Expose
    public String mTransactionRemark;

    @Expose
    public ParticipantType mConversationType;
    @Expose
    public String mConversationId;
    @Expose
    public String mConversationName;

    @Expose
    public String mTransactionDomainId;
    @Expose
    public String mTransactionUserId;

    /**
     * The context parameter is not read; every field comes from the notify message or from
     * constants.
     */
    public static RedEnvelopeRollbackNoticeChatMessage newMessage(Context context, RedEnvelopeRollbackNotifyMessage redEnvelopeRollbackNotifyMessage) {
        RedEnvelopeRollbackNoticeChatMessage result = new RedEnvelopeRollbackNoticeChatMessage();
        result.deliveryId = redEnvelopeRollbackNotifyMessage.deliveryId;
        result.deliveryTime = redEnvelopeRollbackNotifyMessage.deliveryTime;

        result.mRedEnvelopeId = redEnvelopeRollbackNotifyMessage.mRedEnvelopeId;
        // The amount is copied as a long with no unit conversion.
        result.mTransactionAmount = redEnvelopeRollbackNotifyMessage.mTransactionAmount;
        result.mTransactionRemark = redEnvelopeRollbackNotifyMessage.mTransactionRemark;

        // The original conversation is kept in these fields because to and from are both set to
        // the system id below.
        result.mConversationType = redEnvelopeRollbackNotifyMessage.mConversationType;
        result.mConversationId = redEnvelopeRollbackNotifyMessage.mConversationId;
        result.mConversationName = redEnvelopeRollbackNotifyMessage.mConversationName;

        result.mTransactionDomainId = redEnvelopeRollbackNotifyMessage.mTransactionDomainId;
        result.mTransactionUserId = redEnvelopeRollbackNotifyMessage.mTransactionUserId;

        // Both ends use the same fixed system id, so the record is addressed to that id rather
        // than to mConversationId.
        result.to = "real_workplus_system";
        // Domain and type come from the notify message's from side, and the record's from side
        // mirrors them.
        result.mToDomain = redEnvelopeRollbackNotifyMessage.mFromDomain;
        result.mToType = redEnvelopeRollbackNotifyMessage.mFromType;

        result.from = "real_workplus_system";
        result.mFromDomain = result.mToDomain;
        result.mFromType = result.mToType;

        // Always shown as received, whoever made the transaction.
        result.chatSendType = ChatSendType.RECEIVER;
        result.mBodyType = BodyType.RedEnvelopRollbackNotice;
        result.chatStatus = ChatStatus.Sended;
        // Read state comes from the notify message, so a rollback that arrives unread stays
        // unread.
        result.read = redEnvelopeRollbackNotifyMessage.read;

        return result;
    }

    @Override
    public Map<String, Object> getChatBody() {
        return null;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.RED_ENVELOP_ROLLBACK;
    }

    @Override
    public String getSearchAbleString() {
        return null;
    }

    @Override
    public String getSessionShowTitle() {
        // The remark doubles as the session title; a null remark gives a null title.
        return mTransactionRemark;
    }

    @Override
    public boolean needCount() {
        // True here and in needNotify, so this notice adds to unread counts and may raise a
        // notification.
        return true;
    }

    @Override
    public boolean needNotify() {
        return true;
    }

}
