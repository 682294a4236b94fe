/*
 * Turns a notification map into typed wallet fields. pareInfo hands the whole map to
 * initPostTypeMessageValue for the common post values, then reads each transaction and
 * conversation field from the nested "body" map under the key constants below. Subclasses such as
 * RedEnvelopeRollbackNotifyMessage create an empty instance and call pareInfo from their static
 * factory, so every field keeps its default until that call.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet;

import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * A wallet notification: a red envelope was grabbed or rolled back. The body names the
 * transaction (its user, domain, amount and remark) and the conversation it happened in.
 */
public class WalletNotifyMessage extends NotifyPostMessage {

    /**
     * Keys of the "body" map, not of the top-level message; pareInfo reads each field under
     * exactly one of them.
     */
    public static final String TRANSACTION_USER_ID = "transaction_user_id";
    public static final String TRANSACTION_DOMAIN_ID = "transaction_domain_id";
    public static final String TRANSACTION_AMOUNT = "transaction_amount";
    public static final String TRANSACTION_REMARK = "transaction_remark";
    public static final String ENVELOP_ID = "envelop_id";
    public static final String CONVERSATION_ID = "conversation_id";
    public static final String CONVERSATION_TYPE = "conversation_type";
    public static final String CONVERSATION_NAME = "conversation_name";

    /**
     * Stays UNKNOWN until pareInfo runs, and also whenever the body's operation string names no
     * constant.
     */
    public Operation mOperation = Operation.UNKNOWN;

    public String mTransactionUserId;

    public String mTransactionDomainId;

    public long mTransactionAmount;

    public String mTransactionRemark;

    public String mRedEnvelopeId;

    public String mConversationId;

    public ParticipantType mConversationType;

    public String mConversationName;

    protected void pareInfo(Map<String, Object> m) {
        initPostTypeMessageValue(m);
        // Unchecked cast: the value under "body" is taken to be a string-keyed map, and every
        // field below is read from it.
        Map<String, Object> body = (Map<String, Object>) m.get("body");
        // OPERATION is inherited, not declared here. Matching ignores case, so
        // "red_envelope_rollback" gives RED_ENVELOPE_ROLLBACK.
        mOperation = Operation.fromStringValue(ChatPostMessage.getString(body, OPERATION));
        mTransactionUserId = ChatPostMessage.getString(body, TRANSACTION_USER_ID);
        mTransactionDomainId = ChatPostMessage.getString(body, TRANSACTION_DOMAIN_ID);
        mTransactionAmount = ChatPostMessage.getLong(body, TRANSACTION_AMOUNT);
        mTransactionRemark = ChatPostMessage.getString(body, TRANSACTION_REMARK);
        mRedEnvelopeId = ChatPostMessage.getString(body, ENVELOP_ID);
        mConversationId = ChatPostMessage.getString(body, CONVERSATION_ID);
        mConversationType = ParticipantType.toParticipantType(ChatPostMessage.getString(body, CONVERSATION_TYPE));
        mConversationName = ChatPostMessage.getString(body, CONVERSATION_NAME);
    }

    public enum Operation {
        RED_ENVELOPE, RED_ENVELOPE_ROLLBACK, UNKNOWN;

        /** Case-insensitive; anything else gives UNKNOWN. */
        public static Operation fromStringValue(String value) {
            // A null value matches no constant, because equalsIgnoreCase returns false for null,
            // so a missing operation also ends at UNKNOWN.
            for (Operation operation : values()) {
                if (operation.name().equalsIgnoreCase(value)) {
                    return operation;
                }
            }
            return UNKNOWN;
        }
    }
}
