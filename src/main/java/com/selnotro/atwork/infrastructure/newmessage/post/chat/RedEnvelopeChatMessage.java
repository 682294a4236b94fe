/*
 * Represents a red-envelope chat message, built either from an incoming map or by the nested
 * builder for sending. Parsing takes post-level fields from the outer map, then chat-level and
 * envelope fields from its "body" map. getChatBody writes the same three envelope keys back, so
 * parsing and writing must use the same keys and value forms. The snapped-up, expired and
 * grabbed-money fields are set after creation through the update methods and are not written into
 * the chat body.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.wallet.IRedEnvelopeDetailInterface;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class RedEnvelopeChatMessage extends ChatPostMessage implements IRedEnvelopeDetailInterface {

    /**
     * These body keys are shared by getRedEnvelopeChatMessageFromJson and getChatBody, so changing
     * one changes both the read and write sides.
     */
    private static final String TRANSACTION_ID = "transaction_id";
    private static final String ENVELOP_TYPE = "envelop_type";
    private static final String ENVELOP_REMARK = "envelop_remark";

    @Expose
    public String mTransactionId;

    @Expose
    public RedEnvelopeRule mRedEnvelopeRule;

    @Expose
    public String mRemark;

    @Expose
    public boolean mSnappedUp;

    @Expose
    public boolean mRedEnvelopeExpired;

    /**
     * Holds -1 until updateGrabbedMoney stores a value; getGrabbedMoney returns it unchanged and
     * ignores its Context argument.
     */
    @Expose
    public long mGrabbedMoney = -1;

    /**
     * Every instance, including parsed ones, starts with the current server time and a random UUID
     * as its delivery id. The parse path then calls initPostTypeMessageValue on top of these
     * defaults.
     */
    public RedEnvelopeChatMessage() {
        deliveryTime = DateUtils.getServerTime();
        deliveryId = UUID.randomUUID().toString();
    }

    public static RedEnvelopeChatMessage getRedEnvelopeChatMessageFromJson(Map<String, Object> message) throws JSONException {
        RedEnvelopeChatMessage redEnvelopChatMessage = new RedEnvelopeChatMessage();

        redEnvelopChatMessage.initPostTypeMessageValue(message);

        // The unchecked cast needs "body" to be a map with String keys, or a ClassCastException is
        // thrown. A missing body passes null on to the next calls.
        Map<String, Object> map = (Map<String, Object>) message.get("body");

        redEnvelopChatMessage.initChatTypeMessageValue(map);

        redEnvelopChatMessage.mTransactionId = ChatPostMessage.getString(map, TRANSACTION_ID);
        String envelopeRuleValue = ChatPostMessage.getString(map, ENVELOP_TYPE);
        // valueOf must accept the string stored under envelop_type. getChatBody writes the rule
        // with toString, so both must give the same text for a sent message to parse back.
        redEnvelopChatMessage.mRedEnvelopeRule = RedEnvelopeRule.valueOf(envelopeRuleValue);
        redEnvelopChatMessage.mRemark = ChatPostMessage.getString(map, ENVELOP_REMARK);

        return redEnvelopChatMessage;
    }

    @Override
    public boolean needNotify() {
        return true;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    @Override
    public String getSearchAbleString() {
        // Returning null means this message adds no searchable text.
        return null;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.RED_ENVELOP;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Adds nothing beyond the superclass clone; the cast only narrows the type.
        RedEnvelopeChatMessage redEnvelopChatMessage = (RedEnvelopeChatMessage) super.clone();

        return redEnvelopChatMessage;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();

        body.put(TRANSACTION_ID, this.mTransactionId);
        // Throws NullPointerException if the rule is null, for example when the builder was never
        // given redEnvelopeRule.
        body.put(ENVELOP_TYPE, this.mRedEnvelopeRule.toString());
        body.put(ENVELOP_REMARK, this.mRemark);

        // Adds the shared chat fields to the same map after the envelope keys.
        setBasicChatBody(body);

        return body;
    }


    @Override
    public String getReceiverId() {
        return to;
    }

    @Override
    public String getSenderId() {
        return from;
    }

    @Override
    public String getSenderDomainId() {
        return mFromDomain;
    }

    public void updateSnappedUpStatus() {
        this.mSnappedUp = true;
    }

    public void updateRedEnvelopeExpiredStatus() {
        this.mRedEnvelopeExpired = true;
    }


    @Override
    public RedEnvelopeRule getRedEnvelopeRule() {
        return mRedEnvelopeRule;
    }

    @Override
    public long getGrabbedMoney(Context context) {
        return mGrabbedMoney;
    }

    /**
     * Always records the amount. It marks the envelope as snapped up only when isFromUserChat is
     * true; otherwise mSnappedUp keeps its current value.
     */
    public void updateGrabbedMoney(long grabbedMoney) {
        this.mGrabbedMoney = grabbedMoney;
        if (this.isFromUserChat()) {
            this.mSnappedUp = true;
        }
    }

    @Override
    public String getRemark() {
        return this.mRemark;
    }

    @Override
    public String getTransactionId() {
        return mTransactionId;
    }

    @Override
    public String getSessionShowTitle() {
        // Java string concatenation turns a null remark into "[红包]null".
        return "[红包]" + mRemark;
    }


    /**
     * Collects outgoing envelope fields through chained setters. build copies them into a new
     * message, and any setter that was not called leaves its field null.
     */
    public static class RedEnvelopeChatMessageBuilder {
        public Context context;
        public String remark;
        public RedEnvelopeRule redEnvelopeRule;
        public String receiverId;
        public String displayName;
        public String toDomain;
        public String dispalyAvatar;
        public String orgId;
        public String transactionId;
        public ParticipantType toType;

        public RedEnvelopeChatMessageBuilder() {
        }

        public RedEnvelopeChatMessageBuilder context(Context val) {
            this.context = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder remark(String val) {
            this.remark = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder redEnvelopeRule(RedEnvelopeRule val) {
            this.redEnvelopeRule = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder receiverId(String val) {
            this.receiverId = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder displayName(String val) {
            this.displayName = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder displayAvatar(String val) {
            this.dispalyAvatar = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder orgId(String val) {
            this.orgId = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder toType(ParticipantType val) {
            this.toType = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder transactionId(String val) {
            this.transactionId = val;
            return this;
        }

        public RedEnvelopeChatMessageBuilder toDomain(String toDomain) {
            this.toDomain = toDomain;
            return this;
        }

        public RedEnvelopeChatMessage build() {

            RedEnvelopeChatMessage redEnvelopeChatMessage = new RedEnvelopeChatMessage();
            // The Context must be set before build, because sender details come from
            // buildSenderInfo before the builder fields are copied.
            redEnvelopeChatMessage.buildSenderInfo(context);

            redEnvelopeChatMessage.to = receiverId;
            redEnvelopeChatMessage.mToDomain = toDomain;
            redEnvelopeChatMessage.mDisplayName = displayName;
            redEnvelopeChatMessage.mDisplayAvatar = dispalyAvatar;
            redEnvelopeChatMessage.mOrgId = orgId;
            redEnvelopeChatMessage.mToType = toType;
            // A built message always comes from a User and has the red-envelope body type.
            redEnvelopeChatMessage.mFromType = ParticipantType.User;

            redEnvelopeChatMessage.mBodyType = BodyType.RedEnvelop;
            // An outgoing message is created already read, marked as sent by this side, and in the
            // Sending status.
            redEnvelopeChatMessage.read = ReadStatus.AbsolutelyRead;
            redEnvelopeChatMessage.chatSendType = ChatSendType.SENDER;
            redEnvelopeChatMessage.chatStatus = ChatStatus.Sending;

            redEnvelopeChatMessage.mTransactionId = transactionId;
            redEnvelopeChatMessage.mRemark = remark;
            redEnvelopeChatMessage.mRedEnvelopeRule = redEnvelopeRule;


            return redEnvelopeChatMessage;
        }
    }




}
