/*
 * Models a text post, its mentions and its translation display state. getChatBody writes the text,
 * text type, mention-everyone flag and mentioned users into the wire body, and
 * getTextChatMessageFromJson reads them back with the same keys. The mention list is filled either
 * by setAtUsers from user objects or by the reader from maps, and isAtMe checks it against the
 * logged-in user. Translation state lives in a TextTranslateStatus that exists only once
 * showTranslateStatus creates it, so its getters handle null.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.translate.TextTranslateStatus;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserBase;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A text message, possibly mentioning (@) users or everyone, and its translation. */
public class TextChatMessage extends ChatPostMessage {

    /**
     * Body keys shared by getChatBody and getTextChatMessageFromJson. The per-user keys user_id,
     * domain_id and name inside at_users are written as literals in both places and match AtUser's
     * serialized names.
     */
    public static final String CONTENT = "content";
    public static final String AT_ALL = "at_all";
    public static final String AT_USERS = "at_users";
    public static final String TEXT_TYPE = "text_type";

    @Expose
    public String text = "";

    /** 0 for plain text, 1 when users are mentioned. */
    @Expose
    public int textType;

    @Expose
    public boolean atAll;

    /**
     * Starts as an empty list, so getChatBody can test isEmpty and the reader can add to it
     * directly; setAtUsers swaps in a new list.
     */
    @Expose
    public List<AtUser> atUsers = new ArrayList<>();

    /** Set when the post was of a kind this version does not know and is shown as text. */
    @Expose
    public boolean isUnknown;

    @Expose
    public String mBingCreatorId;

    @Expose
    public TextTranslateStatus mTextTranslate;

    public static TextChatMessage newSendTextMessage(Context context, String text, String to, String toDomain,
                                                     ParticipantType toType, String orgId, ShowListItem chatItem,
                                                     boolean burn, long readTime, long deadline, String bingCreatorId) {
        TextChatMessage message = new TextChatMessage();
        message.buildSenderInfo(context);
        // A fresh random delivery id and the current time make each call a distinct outgoing
        // message.
        message.deliveryId = UUID.randomUUID().toString();
        message.deliveryTime = System.currentTimeMillis();
        message.text = text;
        message.to = to;
        message.mToDomain = toDomain;
        message.mToType = toType;
        message.mOrgId = orgId;
        if (null != chatItem) {
            message.mDisplayName = chatItem.getTitle();
            message.mDisplayAvatar = chatItem.getAvatar();
        }
        message.mBurn = burn;
        message.mBingCreatorId = bingCreatorId;
        message.mBodyType = BodyType.Text;
        // Outgoing text starts read, with send type SENDER and status Sending.
        message.read = ReadStatus.AbsolutelyRead;
        message.chatSendType = ChatSendType.SENDER;
        message.chatStatus = ChatStatus.Sending;
        return message;
    }

    /** Reads a received text post; a missing body gives empty text. */
    public static TextChatMessage getTextChatMessageFromJson(Map<String, Object> message) {
        TextChatMessage result = new TextChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.initChatTypeMessageValue(body);
        // A null content becomes the empty string, so text is non-null for getChatBody, the
        // session title and search.
        String content = getString(body, CONTENT);
        result.text = null == content ? "" : content;
        result.atAll = getBoolean(body, AT_ALL);
        result.textType = getInt(body, TEXT_TYPE);
        // at_users is read by hand: a value that is not a list is ignored, and entries that are
        // not maps are skipped without dropping the others. Each mention is appended to the
        // field's initial empty list.
        Object atUsers = null == body ? null : body.get(AT_USERS);
        if (atUsers instanceof List) {
            for (Object item : (List<?>) atUsers) {
                if (item instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) item;
                    result.atUsers.add(new AtUser(getString(map, "user_id"), getString(map, "domain_id"), getString(map, "name")));
                }
            }
        }
        // Set last so it overrides anything the init calls put there.
        result.mBodyType = BodyType.Text;
        return result;
    }

    /** Mentions the given users: their ids, domains and names. */
    public void setAtUsers(List<? extends UserBase> users) {
        // Replaces any earlier mentions rather than adding to them, and users must not be null.
        // Only a UserHandleInfo supplies a nickname; any other UserBase gives a mention with a
        // null name.
        atUsers = new ArrayList<>();
        for (UserBase user : users) {
            String name = user instanceof UserHandleInfo ? ((UserHandleInfo) user).nickname : null;
            atUsers.add(new AtUser(user.userId, user.domainId, name));
        }
    }

    /** Whether the text mentions everyone or the logged-in user. */
    public boolean isAtMe(Context context) {
        // Mentioning everyone answers true without scanning the list. Otherwise the first
        // mentioned id that is the current user answers true, and an empty list gives false.
        if (atAll) {
            return true;
        }
        for (AtUser atUser : atUsers) {
            if (User.isCurrentUser(context, atUser.userId)) {
                return true;
            }
        }
        return false;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    public String getTranslatedResult() {
        // Null both when no translation status exists and when it holds no result.
        return null == mTextTranslate ? null : mTextTranslate.mResult;
    }

    public boolean isTranslateStatusVisible() {
        return null != mTextTranslate && mTextTranslate.mVisible;
    }

    public void showTranslateStatus(boolean visible) {
        // Created lazily so visibility can be switched before any translation result exists.
        if (null == mTextTranslate) {
            mTextTranslate = new TextTranslateStatus();
        }
        mTextTranslate.mVisible = visible;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.TEXT;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, text);
        body.put(TEXT_TYPE, textType);
        // at_all is written only when true and at_users only when non-empty, so plain text carries
        // just content and text_type.
        if (atAll) {
            body.put(AT_ALL, true);
        }
        if (!atUsers.isEmpty()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (AtUser atUser : atUsers) {
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", atUser.userId);
                map.put("domain_id", atUser.domainId);
                map.put("name", atUser.name);
                list.add(map);
            }
            body.put(AT_USERS, list);
        }
        // Called after the text fields are in place, on the same map that is returned.
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        // The full text serves as both the session preview and the search string.
        return text;
    }

    @Override
    public String getSearchAbleString() {
        return text;
    }

    @Override
    public boolean needNotify() {
        return true;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    /** A user a text mentions. */
    public static class AtUser implements Serializable {

        /**
         * The serialized names equal the keys getChatBody writes for each mention, so the Gson
         * form and the map form agree.
         */
        @SerializedName("user_id")
        public String userId;

        @SerializedName("domain_id")
        public String domainId;

        @SerializedName("name")
        public String name;

        public AtUser() {
        }

        public AtUser(String userId, String domainId, String name) {
            this.userId = userId;
            this.domainId = domainId;
            this.name = name;
        }
    }
}
