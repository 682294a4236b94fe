/*
 * Reads a bing notification from a received post map. The operation, bing id and acting user come
 * from the BODY sub-map, after the post-level fields are filled from the whole map.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/** A bing notification: a member (the operator) confirmed a bing, or it was completed. */
public class BingNotifyMessage extends NotifyPostMessage {

    /**
     * Starts as UNKNOWN rather than null, and stays so for an unrecognized operation.
     */
    public Operation mOperation = Operation.UNKNOWN;

    public String mBingId;

    /** The user id of whoever acted. */
    public String mOperator;

    public static BingNotifyMessage getBingNotifyMessageFromJson(Map<String, Object> message) {
        BingNotifyMessage result = new BingNotifyMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.mOperation = Operation.fromStringValue(ChatPostMessage.getString(body, OPERATION));
        result.mBingId = ChatPostMessage.getString(body, "bing_id");
        result.mOperator = ChatPostMessage.getString(body, "operator");
        return result;
    }

    public enum Operation {
        CONFIRMED, COMPLETED, UNKNOWN;

        /**
         * Matches the enum name ignoring case, so "confirmed" gives CONFIRMED. Null or an unknown
         * word gives UNKNOWN instead of throwing as valueOf would.
         */
        public static Operation fromStringValue(String value) {
            for (Operation operation : values()) {
                if (operation.name().equalsIgnoreCase(value)) {
                    return operation;
                }
            }
            return UNKNOWN;
        }
    }
}
