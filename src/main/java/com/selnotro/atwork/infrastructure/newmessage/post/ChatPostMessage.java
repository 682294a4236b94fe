package com.selnotro.atwork.infrastructure.newmessage.post;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat post: a post whose "body" is a message a user reads in a session. Each kind (text,
 * image, file, voice, ...) says which {@link ChatType} it is, writes its own body and tells whether
 * it counts as unread and raises a notification.
 */
public abstract class ChatPostMessage extends PostTypeMessage {

    public static final String MY_NAME = "my_name";
    public static final String MY_AVATAR = "my_avatar";
    public static final String DISPLAY_NAME = "display_name";
    public static final String DISPLAY_AVATAR = "display_avatar";
    public static final String BODY_TYPE = "body_type";
    public static final String BURN = "burn";
    public static final String EMERGENCY = "emergency";

    @Expose
    public BodyType mBodyType;

    /** The organization the chat belongs to, written to the body as "org_id". */
    @Expose
    public String mOrgId;

    @Expose
    public boolean mBurn;

    @Expose
    public boolean mEmergency;

    /** When the sender's undo succeeded, 0 while the message stands. */
    @Expose
    public long undoSuccessTime;

    /** Extra body entries a caller sets before sending (e.g. "my_name"); the kind's fields win. */
    public Map<String, Object> chatBody = new HashMap<>();

    /** Sending attempts made so far. */
    public int mRetries;

    /** Ticked in a multi-select list; never sent. */
    public boolean select;

    public abstract ChatType getChatType();

    /** The body sent to the server: the kind's own fields plus the basic ones. */
    public abstract Map<String, Object> getChatBody();

    /** The text a session's last-message line shows. */
    public abstract String getSessionShowTitle();

    /** The text message search matches, null when the kind is not searchable. */
    public abstract String getSearchAbleString();

    /** Whether receiving it raises a notification. */
    public abstract boolean needNotify();

    /** Whether it adds to the session's unread count. */
    public abstract boolean needCount();

    /**
     * Reads the basic chat fields (sender's name and avatar, the shown name and avatar, org, burn
     * and emergency flags) from the body map; a null body leaves them unset.
     */
    public void initChatTypeMessageValue(Map<String, Object> body) {
        if (null == body) {
            return;
        }
        mMyName = getString(body, MY_NAME);
        mMyAvatar = getString(body, MY_AVATAR);
        mDisplayName = getString(body, DISPLAY_NAME);
        mDisplayAvatar = getString(body, DISPLAY_AVATAR);
        if (body.containsKey(ORG_ID)) {
            mOrgId = getString(body, ORG_ID);
        }
        mBurn = getBoolean(body, BURN);
        mEmergency = getBoolean(body, EMERGENCY);
    }

    /** Writes the basic chat fields into body, the counterpart of initChatTypeMessageValue. */
    public void setBasicChatBody(Map<String, Object> body) {
        for (Map.Entry<String, Object> entry : chatBody.entrySet()) {
            if (!body.containsKey(entry.getKey())) {
                body.put(entry.getKey(), entry.getValue());
            }
        }
        putIfSet(body, MY_NAME, mMyName);
        putIfSet(body, MY_AVATAR, mMyAvatar);
        putIfSet(body, DISPLAY_NAME, mDisplayName);
        putIfSet(body, DISPLAY_AVATAR, mDisplayAvatar);
        putIfSet(body, ORG_ID, mOrgId);
        if (mBurn) {
            body.put(BURN, true);
        }
        if (mEmergency) {
            body.put(EMERGENCY, true);
        }
    }

    private static void putIfSet(Map<String, Object> body, String key, Object value) {
        if (null != value) {
            body.put(key, value);
        }
    }

    /** Fills the sender from the logged-in user: id, domain, name and avatar. */
    public void buildSenderInfo(Context context) {
        LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
        from = loginUserInfo.getLoginUserId(context);
        mFromDomain = loginUserInfo.getLoginUserDomainId(context);
        mMyName = loginUserInfo.getLoginUserName(context);
        mMyAvatar = loginUserInfo.getLoginUserAvatar(context);
        mFromType = ParticipantType.User;
    }

    public boolean isBurn() {
        return mBurn;
    }

    public boolean isEmergency() {
        return mEmergency;
    }

    public boolean isFromDiscussionChat() {
        return ParticipantType.Discussion == mToType;
    }

    public boolean isFromUserChat() {
        return ParticipantType.User == mToType;
    }

    /** The discussion the message was sent to, null outside a discussion. */
    public String getDiscussionId() {
        return isFromDiscussionChat() ? to : null;
    }

    public String getReceiverId() {
        return to;
    }

    public String getSenderId() {
        return from;
    }

    public String getSenderDomainId() {
        return mFromDomain;
    }

    /** A list of strings under key, empty when it is missing. */
    public static List<String> getStringList(Map map, String key) {
        List<String> result = new ArrayList<>();
        Object value = null == map ? null : map.get(key);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                result.add(null == item ? null : item.toString());
            }
        }
        return result;
    }

    /** The kinds of chat message; a favorite's title names one. */
    public enum ChatType {
        TEXT, IMAGE, FILE, VOICE, MICRO_VIDEO, SHARE, STICKER, MULTIPART, ARTICLE, SYSTEM, VOIP,
        BING_TEXT, BING_VOICE, BING_CONFIRM, RED_ENVELOP, RED_ENVELOP_GRABBED, RED_ENVELOP_ROLLBACK,
        UNKNOWN;

        /** Case-insensitive; anything else gives UNKNOWN. */
        public static ChatType fromStringValue(String value) {
            for (ChatType type : values()) {
                if (type.name().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
