/*
 * Builds read or remove acknowledgements, either fresh for sending or from a delivered post map.
 * createReadAckPostMessage stamps a random delivery id and the current time. It also copies the
 * ids and sets the sender, receiver, read time and bing room. getAckPostMessageFromJson reads the
 * common post fields first, then the body's ids, type and "bing_from".
 */
package com.selnotro.atwork.infrastructure.newmessage.post.ack;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Acknowledges messages (ackIds): that they were read, or asks to remove them. In a bing room
 * bingFrom names the room.
 */
public class AckPostMessage extends PostTypeMessage {

    public static final String ACK_IDS = "ack_ids";
    public static final String TYPE = "type";

    /**
     * Both factories replace this list rather than add to it.
     */
    public List<String> ackIds = new ArrayList<>();

    public AckType type = AckType.READ;

    public String bingFrom;

    /** When the acknowledged messages were read, 0 for now. */
    public long readTime;

    public static AckPostMessage createReadAckPostMessage(List<String> ackIds, String from, ParticipantType fromType,
                                                          String fromDomain, String to, ParticipantType toType,
                                                          String toDomain, long readTime, String bingFrom) {
        AckPostMessage message = new AckPostMessage();
        // Each created ack gets its own random delivery id, so two acks for the same ids still
        // differ.
        message.deliveryId = UUID.randomUUID().toString();
        message.deliveryTime = System.currentTimeMillis();
        // Copies the caller's list, so later changes to it leave this ack unchanged.
        message.ackIds = new ArrayList<>(ackIds);
        message.from = from;
        message.mFromType = fromType;
        message.mFromDomain = fromDomain;
        message.to = to;
        message.mToType = toType;
        message.mToDomain = toDomain;
        message.readTime = readTime;
        message.bingFrom = bingFrom;
        message.type = AckType.READ;
        return message;
    }

    public static AckPostMessage getAckPostMessageFromJson(Map<String, Object> message) {
        AckPostMessage result = new AckPostMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        // A missing or non-list "ack_ids" gives an empty list, never null.
        result.ackIds = ChatPostMessage.getStringList(body, ACK_IDS);
        result.type = AckType.fromStringValue(ChatPostMessage.getString(body, TYPE));
        result.bingFrom = ChatPostMessage.getString(body, "bing_from");
        return result;
    }

    public enum AckType {
        READ, REMOVE;

        /** Case-insensitive; anything else gives READ. */
        public static AckType fromStringValue(String value) {
            // Example: "remove" or "REMOVE" gives REMOVE; null, "read" or any other text gives
            // READ, so an unrecognised type is taken as a read receipt.
            return REMOVE.name().equalsIgnoreCase(value) ? REMOVE : READ;
        }
    }
}
