/*
 * Reads a contact notification from a received post map: the operation from the BODY sub-map and,
 * when present, the affected user's ids from its nested contact map.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/** A contact was added to or removed from the user's contacts on another client. */
public class ContactNotifyMessage extends NotifyPostMessage {

    /**
     * Starts as UNKNOWN rather than null.
     */
    public Operation mOperation = Operation.UNKNOWN;

    public Contact mContact;

    public static ContactNotifyMessage getContactNotifyMessageFromJson(Map<String, Object> message) {
        ContactNotifyMessage result = new ContactNotifyMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.mOperation = Operation.fromStringValue(ChatPostMessage.getString(body, OPERATION));
        // A missing body, or a contact value that is not a map, leaves mContact null, so callers
        // check it before use.
        Object contact = null == body ? null : body.get("contact");
        if (contact instanceof Map) {
            result.mContact = new Contact();
            result.mContact.mUserId = ChatPostMessage.getString((Map) contact, "user_id");
            result.mContact.mDomainId = ChatPostMessage.getString((Map) contact, "domain_id");
        }
        return result;
    }

    /** The user added or removed. */
    public static class Contact {
        public String mUserId;
        public String mDomainId;
    }

    public enum Operation {
        ADDED, REMOVED, UNKNOWN;

        /**
         * Case-insensitive name match, so "added" gives ADDED; null or an unknown word falls back
         * to UNKNOWN.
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
