/*
 * View model for one Bing entry built from a BingPostMessage, plus sets of ids that drive confirm
 * state and visibility. fromPostMessage copies the text or voice content and routing fields, and
 * reads a discussion's org code from DiscussionManager when the message lacks one. The public id
 * sets start empty and nothing in this class adds to them. getConfirmStatus, shouldShowPlaceholder
 * and isVisibleByCursor read those sets together with the login user and the domain's Bing cursor.
 * equals and hashCode use only id.
 */
package com.selnotro.atwork.modules.bing.model;

import android.content.Context;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingType;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.DiscussionManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BingRoom {
    public String id;
    public String from;
    public long deliveryTime;
    public BingPostMessage message;
    public ReadStatus readStatus;
    public SourceType sourceType;
    public String toId;
    public String orgCode;
    public String domain;
    public BingType type;
    public String content;
    public String mediaId;
    public int duration;
    public List<BingHyperlink> hyperlinks;
    public List<BingAttachment> attachments;
    public boolean isSticky;
    public boolean isMuted;
    public String lastText;
    public String fromDomain;

    public List<BingMember> members;
    /**
     * getConfirmStatus looks up the login user id in unconfirmedIds. All three sets start empty,
     * so a new room counts as all confirmed, with nothing pending or selected.
     */
    public Set<String> selectedIds = new HashSet<>();
    public Set<String> pendingIds = new HashSet<>();
    public Set<String> unconfirmedIds = new HashSet<>();


    public static BingRoom fromPostMessage(BingPostMessage current){
        BingRoom bingRoom = new BingRoom();

        // Only text and voice subclasses fill type and content fields. For any other subclass,
        // type stays null and content, mediaId and duration keep their defaults.
        if (current instanceof BingTextMessage) {
            BingTextMessage textMessage = (BingTextMessage) current;
            bingRoom.type = BingType.TEXT;
            bingRoom.content = textMessage.mContent;

        } else if (current instanceof BingVoiceMessage) {
            BingVoiceMessage voiceMessage = (BingVoiceMessage) current;
            bingRoom.type = BingType.VOICE;
            bingRoom.duration = voiceMessage.mDuration;
            bingRoom.mediaId = voiceMessage.mMediaId;

        }

        bingRoom.message = current;
        bingRoom.readStatus = current.read;
        bingRoom.id = current.mBingId;
        bingRoom.fromDomain = current.mFromDomain;

        // A discussion target keeps its own org code. If it has none but carries the user's name
        // in the discussion, the org code comes from the stored discussion and stays blank when
        // that lookup returns null. Other targets become USER, leaving toId and orgCode null.
        if (ParticipantType.Discussion == current.mToType) {
            bingRoom.sourceType = SourceType.DISCUSSION;
            bingRoom.toId = current.to;

            bingRoom.orgCode = current.mOrgCode;
            if (StringUtils.isBlank(bingRoom.orgCode) && !StringUtils.isBlank(current.mMyNameInDiscussion)) {
                Discussion discussion = DiscussionManager.getInstance().getDiscussionSync(BaseApplicationLike.baseContext, current.getDiscussionId(), false);
                if (null != discussion){
                    bingRoom.orgCode = discussion.orgCode;
                }
            }

        } else {
            bingRoom.sourceType = SourceType.USER;
        }
        bingRoom.deliveryTime = current.deliveryTime;
        bingRoom.from = current.from;
        // domain and fromDomain both take the message's mFromDomain.
        bingRoom.domain = current.mFromDomain;

        return bingRoom;
    }



    /**
     * Orders rooms newest first.
     */
    public static int compareTime(BingRoom first, BingRoom second) {
        // Arguments are swapped. Rooms with times 200 and 100 give Long.compare(100, 200) = -1,
        // putting the 200 room first.
        return Long.compare(second.deliveryTime, first.deliveryTime);
    }

    public int getUnconfirmedCount() {
        return unconfirmedIds.size();
    }


    public boolean hasSelected() {
        return selectedIds.size() > 0;
    }

    /**
     * 已确认的情况下,notify显示最新，否则显示placeholder
     */
    public boolean shouldShowPlaceholder(){
        // A non-member never gets a placeholder through the confirm check, only when some id is
        // pending.
        if(ConfirmStatus.NOT_CONFIRMED == getConfirmStatus(BaseApplicationLike.baseContext)){
            return true;
        }
        if(hasPending()){
            return true;
        }
        return false;
    }

    public boolean hasPending(){
        return pendingIds.size() > 0;
    }

    /**
     *
     * @return 是否全部确认了
     */
    public boolean isAllConfirmed(){
        return unconfirmedIds.size() == 0;
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // getClass is compared, so a subclass instance never equals a BingRoom. id must be set
        // before equals or hashCode runs, since both dereference it.
        if (o == null || BingRoom.class != o.getClass())
        {
            return false;
        }
        BingRoom p = (BingRoom) o;
        return id.equals(p.id);
    }

    /**
     * cursor未设置、需显示placeholder或消息不早于cursor时返回true
     */
    public boolean isVisibleByCursor(){
        // Example: with cursor 1000, a room delivered at 900 where the user has confirmed and
        // nothing is pending returns false. At 1000 it returns true.
        long cursor = DomainSettingsManager.getInstance().getBingCursor();
        if(-1 == cursor){
            return true;
        }
        if(shouldShowPlaceholder()){
            return true;
        }
        return cursor <= deliveryTime;
    }

    public boolean isInGroup(Context context) {
        // A null or empty member list counts as not in the group, which the status methods report
        // as NOT_IN_GROUP.
        if (CollectionUtil.isEmpty(members)) {
            return false;
        }

        for (BingMember member : members) {
            if  (User.isCurrentUser(context, member.userId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same checks in the same order as getConfirmStatus. Membership is tested first, so a
     * non-member listed in unconfirmedIds still gets NOT_IN_GROUP.
     */
    public ConfirmStatus getCurrentConfirmStatus(Context context){
        if (!isInGroup(context)) {
            return ConfirmStatus.NOT_IN_GROUP;
        }

        if (unconfirmedIds.contains(LoginUserInfo.getInstance().getLoginUserId(context))) {
            return ConfirmStatus.NOT_CONFIRMED;
        }

        return ConfirmStatus.CONFIRMED;
    }


    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * 粗略的状态标示
     */
    public enum ConfirmStatus{
        CONFIRMED,
        NOT_CONFIRMED,

        NOT_IN_GROUP
    }

    public boolean isFromSelf(Context context) {
        return User.isCurrentUser(context, from);
    }


    public ConfirmStatus getConfirmStatus(Context context) {
        if (!isInGroup(context)) {
            return ConfirmStatus.NOT_IN_GROUP;
        }

        if (unconfirmedIds.contains(LoginUserInfo.getInstance().getLoginUserId(context))) {
            return ConfirmStatus.NOT_CONFIRMED;
        }

        return ConfirmStatus.CONFIRMED;
    }
}
