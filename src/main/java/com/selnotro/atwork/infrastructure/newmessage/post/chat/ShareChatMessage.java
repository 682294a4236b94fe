/*
 * Models a shared card message whose content is one ArticleItem. newSendShareMessage builds a new
 * sending message from an item and a sender, and reGenerate readdresses an existing one for
 * forwarding under a fresh delivery id. getShareChatMessageFromJson turns the share_message object
 * into an ArticleItem through Gson, and getChatBody turns the item back into a map the same way,
 * so the item's SerializedName keys are what is sent.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A shared card: a link, a business card (a user) or an invitation to an organization. The card
 * is an ArticleItem in the body's "share_message".
 */
public class ShareChatMessage extends ChatPostMessage {

    public static final String SHARE_MESSAGE = "share_message";
    public static final String SHARE_TYPE = "share_type";

    @Expose
    public ArticleItem mArticleItem = new ArticleItem();

    /** A ShareType's name. */
    @Expose
    public String mShareType = ShareType.Link.toString();

    /**
     * No recipient is set here: to, its domain and its type stay unset. shareType must be
     * non-null, since its name is taken.
     */
    public static ShareChatMessage newSendShareMessage(ArticleItem articleItem, String fromId, String fromDomain,
                                                       String myName, String myAvatar, ParticipantType fromType,
                                                       BodyType bodyType, ShareType shareType) {
        ShareChatMessage message = new ShareChatMessage();
        message.deliveryId = UUID.randomUUID().toString();
        message.deliveryTime = System.currentTimeMillis();
        message.from = fromId;
        message.mFromDomain = fromDomain;
        message.mFromType = fromType;
        message.mMyName = myName;
        message.mMyAvatar = myAvatar;
        message.mBodyType = bodyType;
        // The item is kept by reference, not copied, so later changes to it show in the message.
        message.mArticleItem = articleItem;
        message.mShareType = shareType.toString();
        message.read = ReadStatus.AbsolutelyRead;
        message.chatSendType = ChatSendType.SENDER;
        message.chatStatus = ChatStatus.Sending;
        return message;
    }

    /** Readdresses the message as a new one from "from" to "to", shown as chatItem. */
    public void reGenerate(Context context, String from, String to, String toDomain, ParticipantType fromType,
                           ParticipantType toType, BodyType bodyType, String orgId, ShowListItem chatItem,
                           String myName, String myAvatar) {
        // A fresh delivery id and time make the forward a new message, apart from the one it came
        // from; the card and share type are kept as they are.
        deliveryId = UUID.randomUUID().toString();
        deliveryTime = System.currentTimeMillis();
        this.from = from;
        this.to = to;
        mToDomain = toDomain;
        mFromType = fromType;
        mToType = toType;
        mBodyType = bodyType;
        mOrgId = orgId;
        // With a null chatItem, the previous display name and avatar stay.
        if (null != chatItem) {
            mDisplayName = chatItem.getTitle();
            mDisplayAvatar = chatItem.getAvatar();
        }
        mMyName = myName;
        mMyAvatar = myAvatar;
        read = ReadStatus.AbsolutelyRead;
        chatSendType = ChatSendType.SENDER;
        chatStatus = ChatStatus.Sending;
    }

    public static ShareChatMessage getShareChatMessageFromJson(Map<String, Object> message) {
        ShareChatMessage result = new ShareChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.initChatTypeMessageValue(body);
        String type = getString(body, SHARE_TYPE);
        // A body without share_type is treated as a link.
        result.mShareType = null == type ? ShareType.Link.toString() : type;
        Object share = null == body ? null : body.get(SHARE_MESSAGE);
        if (null != share) {
            Gson gson = new Gson();
            // Going through toJsonTree and then fromJson maps the parsed object onto ArticleItem
            // by its SerializedName keys. Keys it does not know are ignored, and absent ones keep
            // the field defaults, such as displayMode NORMAL.
            result.mArticleItem = gson.fromJson(gson.toJsonTree(share), ArticleItem.class);
        }
        result.mBodyType = BodyType.Share;
        return result;
    }

    public ArticleItem getContent() {
        return mArticleItem;
    }

    public String getShareType() {
        return mShareType;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.SHARE;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        Gson gson = new Gson();
        // The item is serialized to JSON and parsed back as a plain Map, so the body holds nested
        // maps and numbers as Gson parses them, not the ArticleItem itself. Fields with null
        // values are left out, since Gson skips nulls by default.
        body.put(SHARE_MESSAGE, gson.fromJson(gson.toJson(mArticleItem), Map.class));
        body.put(SHARE_TYPE, mShareType);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        // Only a business card gets its own label; every other type, OrgInviteBody included, is
        // shown as a link followed by the item's title.
        if (ShareType.BusinessCard.toString().equalsIgnoreCase(mShareType)) {
            return "[名片]";
        }
        return "[链接]" + (null == mArticleItem || null == mArticleItem.title ? "" : mArticleItem.title);
    }

    @Override
    public String getSearchAbleString() {
        return null == mArticleItem ? null : mArticleItem.title;
    }

    @Override
    public boolean needNotify() {
        return true;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    /** What a share carries. */
    public enum ShareType {
        Link, BusinessCard, OrgInviteBody
    }
}
