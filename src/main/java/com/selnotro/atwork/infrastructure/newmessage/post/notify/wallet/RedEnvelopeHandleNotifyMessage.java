/*
 * Parses a wallet notification about a red-envelope action from a decoded JSON map. The static
 * factory creates an instance and calls pareInfo, which lets WalletNotifyMessage fill its fields
 * before the envelope keys are read from "body". isRedEnvelopeGrab combines the parent's operation
 * with the parsed envelope op.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.Map;

public class RedEnvelopeHandleNotifyMessage extends WalletNotifyMessage {

    /**
     * Key names that pareInfo looks up in the "body" map.
     */
    public static String ENVELOP_OPERATOR_ID = "envelop_operator_id";
    public static String ENVELOP_OPERATOR_DOMAIN = "envelop_operator_domain";

    public static String LAST_ENVELOP = "last_envelop";

    public static String ENVELOP_OPS = "envelop_ops";


    public boolean mIsLastEnvelop;

    public EnvelopOps mEnvelopOps;

    public String mOperatorDomain;

    public String mOperatorId;


    public static RedEnvelopeHandleNotifyMessage getRedEnvelopeHandleNotifyMessageFromJson(Map<String, Object> message) {
        RedEnvelopeHandleNotifyMessage redEnvelopeHandleNotifyMessage = new RedEnvelopeHandleNotifyMessage();
        redEnvelopeHandleNotifyMessage.pareInfo(message);
        return redEnvelopeHandleNotifyMessage;
    }

    public boolean isRedEnvelopeGrab() {
        // True only for a RED_ENVELOPE operation whose op parsed as GRAB. An unrecognised op
        // string becomes UNKNOWN and gives false.
        return mOperation == Operation.RED_ENVELOPE && mEnvelopOps == EnvelopOps.GRAB;
    }

    @Override
    protected void pareInfo(Map<String, Object> m) {
        // Runs the parent parsing first, which covers the inherited fields that isRedEnvelopeGrab
        // relies on.
        super.pareInfo(m);

        Map<String, Object> body = (Map<String, Object>) m.get("body");
        mIsLastEnvelop = ChatPostMessage.getBoolean(body, LAST_ENVELOP);
        mOperatorId = ChatPostMessage.getString(body, ENVELOP_OPERATOR_ID);
        mOperatorDomain = ChatPostMessage.getString(body, ENVELOP_OPERATOR_DOMAIN);
        mEnvelopOps = EnvelopOps.fromStringValue(ChatPostMessage.getString(body, ENVELOP_OPS));
        // Sets the inherited transaction user id from this body, after the parent's parsing has
        // finished.
        mTransactionUserId = ChatPostMessage.getString(body, TRANSACTION_USER_ID);
    }


    public enum EnvelopOps {
        /**
         * 抢红包
         */
        GRAB,

        /**
         * 未知
         */
        UNKNOWN;

        public static EnvelopOps fromStringValue(String value) {
            // The match ignores case, so "grab" or "GRAB" both give GRAB. Null or any other
            // string, such as "refund", gives UNKNOWN, because equalsIgnoreCase returns false for
            // null.
            if (GRAB.name().equalsIgnoreCase(value)) {
                return GRAB;
            } else {
                return UNKNOWN;
            }
        }
    }
}
