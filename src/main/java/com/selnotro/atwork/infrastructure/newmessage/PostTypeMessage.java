package com.selnotro.atwork.infrastructure.newmessage;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;

import java.io.Serializable;
import java.util.Map;

/**
 * A message of type "post" as the server delivers it: who sent it to whom, when, and under which
 * delivery id. Chat, notify, event, ack and voip posts extend it; their own fields come from the
 * message's "body" map.
 */
public class PostTypeMessage implements Serializable, Cloneable {

    public static final String DELIVERY_ID = "delivery_id";
    public static final String DELIVERY_TIME = "delivery_time";
    public static final String FROM = "from";
    public static final String TO = "to";
    public static final String FROM_DOMAIN = "from_domain";
    public static final String TO_DOMAIN = "to_domain";
    public static final String FROM_TYPE = "from_type";
    public static final String TO_TYPE = "to_type";
    public static final String ORG_ID = "org_id";
    public static final String BODY = "body";

    @Expose
    public String deliveryId;

    @Expose
    public long deliveryTime;

    @Expose
    public String from;

    @Expose
    public String to;

    @Expose
    public String mFromDomain;

    @Expose
    public String mToDomain;

    @Expose
    public ParticipantType mFromType;

    @Expose
    public ParticipantType mToType;

    /** The organization the post was sent in, read from "org_id". */
    @Expose
    public String orgId;

    @Expose
    public ReadStatus read = ReadStatus.Unread;

    @Expose
    public ChatStatus chatStatus = ChatStatus.Sended;

    @Expose
    public ChatSendType chatSendType = ChatSendType.RECEIVER;

    @Expose
    public String mMyName;

    @Expose
    public String mMyAvatar;

    @Expose
    public String mMyNameInDiscussion;

    @Expose
    public String mMyAvatarInDiscussion;

    @Expose
    public String mDisplayName;

    @Expose
    public String mDisplayAvatar;

    /**
     * Reads the post's own fields from the whole message; a missing key leaves its field as it was.
     */
    public void initPostTypeMessageValue(Map<String, Object> message) {
        if (null == message) {
            return;
        }
        if (message.containsKey(DELIVERY_ID)) {
            deliveryId = getString(message, DELIVERY_ID);
        }
        if (message.containsKey(DELIVERY_TIME)) {
            deliveryTime = getLong(message, DELIVERY_TIME);
        }
        if (message.containsKey(FROM)) {
            from = getString(message, FROM);
        }
        if (message.containsKey(TO)) {
            to = getString(message, TO);
        }
        if (message.containsKey(FROM_DOMAIN)) {
            mFromDomain = getString(message, FROM_DOMAIN);
        }
        if (message.containsKey(TO_DOMAIN)) {
            mToDomain = getString(message, TO_DOMAIN);
        }
        if (message.containsKey(FROM_TYPE)) {
            mFromType = ParticipantType.toParticipantType(getString(message, FROM_TYPE));
        }
        if (message.containsKey(TO_TYPE)) {
            mToType = ParticipantType.toParticipantType(getString(message, TO_TYPE));
        }
        if (message.containsKey(ORG_ID)) {
            orgId = getString(message, ORG_ID);
        }
    }

    public void setChatStatus(ChatStatus chatStatus) {
        this.chatStatus = chatStatus;
    }

    public boolean isUndo() {
        return ChatStatus.UnDo == chatStatus;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** The value under key as text: null when the map or the key is missing. */
    public static String getString(Map map, String key) {
        if (null == map) {
            return null;
        }
        Object value = map.get(key);
        return null == value ? null : value.toString();
    }

    /**
     * The value under key as a whole number. JSON numbers arrive as doubles ("1.0"), text is
     * parsed; a missing or unreadable value gives 0.
     */
    public static long getLong(Map map, String key) {
        if (null == map) {
            return 0;
        }
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (null == value) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getInt(Map map, String key) {
        return (int) getLong(map, key);
    }

    /** True for a boolean true, the text "true" (any case) or a non-zero number. */
    public static boolean getBoolean(Map map, String key) {
        if (null == map) {
            return false;
        }
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return 0 != ((Number) value).doubleValue();
        }
        return null != value && Boolean.parseBoolean(value.toString());
    }
}
