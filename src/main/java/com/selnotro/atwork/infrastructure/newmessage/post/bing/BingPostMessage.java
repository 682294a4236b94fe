/*
 * Common base for bing chat messages. Subclass factories call initBasicInfo to pull the bing id,
 * members, links, attachments and optional org code out of the message body. The other methods
 * answer questions about the login user against that state. Confirmation is read from the
 * inherited read status, and a discussion id exists only when the message is addressed to a
 * discussion.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.bing.BingRoomReplyNotice;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BingPostMessage extends ChatPostMessage {
    /**
     * Body keys read by initBasicInfo.
     */
    public static final String BING_ID = "bing_id";

    public static final String MEMBERS = "members";

    public static final String HYPERLINKS = "hyperlinks";

    public static final String ATTACHMENTS = "attachments";

    @Expose
    public String mBingId;

    @Expose
    public List<BingMember> mMemberList;

    @Expose
    public List<BingAttachment> mAttachList;

    @Expose
    public List<BingHyperlink> mLinkList;

    @Expose
    public String mOrgCode;

    @Expose
    public String mOriginalMessageId;

    @Expose
    public BingRoomReplyNotice mBingRoomReplyNotice = BingRoomReplyNotice.NOTHING;

    public boolean isSelfSender(Context context) {
        return User.isLoginUser(context, from);
    }


    /**
     * Scans the members for the login user. It relies on mMemberList having been filled, and
     * initBasicInfo always sets it to a list.
     */
    public boolean isSelfInGroup(Context context) {
        for (BingMember bingMember : mMemberList) {
            if (User.isLoginUser(context, bingMember.userId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True for either AbsolutelyRead or LocalRead.
     */
    public boolean isSelfConfirm() {
        return isSelfAbsolutelyConfirm() || isSelfLocalConfirm();
    }

    public boolean isSelfAbsolutelyConfirm() {
        return ReadStatus.AbsolutelyRead == this.read;
    }

    public boolean isSelfLocalConfirm() {
        return ReadStatus.LocalRead == this.read;
    }

    @Override
    public String getDiscussionId() {
        // Only a Discussion target yields an id. Every other target gets an empty string, not
        // null.
        if(ParticipantType.Discussion == this.mToType) {
            return this.to;
        }

        return "";
    }

    @Override
    public Map<String, Object> getChatBody() {
        // Returns a new empty map on each call.
        return new HashMap<>();
    }

    @Override
    public String getSessionShowTitle() {
        return "[必应消息]";
    }

    protected void initBasicInfo(BingPostMessage result, Map<String, Object> body) {
        // Saves the inherited delivery id before the next lines overwrite it with the bing id.
        // Reversing these steps would lose the original id.
        result.mOriginalMessageId = result.deliveryId;
        result.mBingId = (String) body.get(BING_ID);
        result.deliveryId = result.mBingId;
        result.mMemberList = BingMember.listFromMap(body.get(MEMBERS));
        result.mLinkList = BingHyperlink.listFromMap(body.get(HYPERLINKS));
        result.mAttachList = BingAttachment.listFromMap(body.get(ATTACHMENTS));
        // org_id is optional, and when it is absent mOrgCode stays null.
        if(body.containsKey("org_id")) {
            result.mOrgCode = (String) body.get("org_id");
        }
    }

}
