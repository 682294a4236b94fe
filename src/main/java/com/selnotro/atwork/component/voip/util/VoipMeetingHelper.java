package com.selnotro.atwork.component.voip.util;

import android.content.Context;

import com.selnotro.atwork.core.voip.VoipMeetingController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.VoipManager;
import com.selnotro.atwork.voip.history.VoipHistoryFragment;
import com.velbevan.db.service.repository.MeetingRecordRepository;

import java.util.ArrayList;
import java.util.List;

/** What the meeting message handler asks of a meeting event: whose it is, and its record. */
public class VoipMeetingHelper {

    /**
     * A one-to-one call names the callee in its meeting info; on the callee's device the meeting
     * is named after the caller instead, so that on both sides it names the peer.
     */
    public static void prepare(VoipPostMessage message) {
        if (isOneToOne(message) && null != message.mCreator
                && User.isYou(BaseApplicationLike.baseContext, message.mMeetingInfo.id)) {
            message.mMeetingInfo.id = message.mCreator.userId;
        }
    }

    /** Whether the event is about the call going on on this device. */
    public static boolean isCurrentMeeting(VoipPostMessage message) {
        VoipMeetingController controller = VoipManager.getInstance().getVoipMeetingController();
        return controller.isCurrentVoipMeetingValid() && null != message.mMeetingId
                && message.mMeetingId.equals(controller.getMeetingId());
    }

    /** This user's own leave or reject leaves a line in the chat with the peer of a one-to-one call. */
    public static boolean isSelfTipNeeded(Context context, VoipPostMessage message) {
        return isOneToOne(message);
    }

    /** The peer's reject or leave leaves a line in the chat with the peer of a one-to-one call. */
    public static boolean isPeerTipNeeded(Context context, VoipPostMessage message) {
        return isOneToOne(message);
    }

    private static boolean isOneToOne(VoipPostMessage message) {
        return null != message.mMeetingInfo && MeetingInfo.Type.USER == message.mMeetingInfo.mType;
    }

    /** The domain, name and avatar of userHandleInfo's user, from the event's members, else the known user. */
    public static void fillUserHandleInfo(Context context, VoipPostMessage message, UserHandleInfo userHandleInfo) {
        for (VoipMeetingMember member : allMembers(message)) {
            if (null != member.userId && member.userId.equals(userHandleInfo.userId)) {
                userHandleInfo.domainId = member.domainId;
                userHandleInfo.nickname = member.nickname;
                userHandleInfo.avatar = member.avatar;
                break;
            }
        }
        if (StringUtils.isBlank(userHandleInfo.nickname)) {
            userHandleInfo.nickname = UserManager.getInstance().getUserName(context, userHandleInfo.userId, userHandleInfo.domainId);
        }
    }

    /** Keeps the meeting in the call history; refreshHistory: the history screen shows it at once. */
    public static void recordMeeting(VoipPostMessage message, boolean refreshHistory) {
        VoipMeetingGroup group = new VoipMeetingGroup();
        group.groupId = message.mMeetingId;
        group.meetingInfo = message.mMeetingInfo;
        group.name = null == message.mMeetingInfo || null == message.mMeetingInfo.mName ? "" : message.mMeetingInfo.mName;
        group.creator = message.mCreator;
        group.startTime = message.deliveryTime;
        group.type = null == message.mGateWay ? null : message.mGateWay.voipType;
        group.members.addAll(allMembers(message));
        boolean saved = MeetingRecordRepository.getInstance().saveMeeting(group);
        if (saved && refreshHistory) {
            VoipHistoryFragment.sendRefreshBroadcast();
        }
    }

    /** The creator, the members and the operator, each once. */
    private static List<VoipMeetingMember> allMembers(VoipPostMessage message) {
        List<VoipMeetingMember> members = new ArrayList<>();
        List<VoipMeetingMember> candidates = new ArrayList<>();
        candidates.add(message.mCreator);
        candidates.addAll(message.mMemberList);
        candidates.add(message.mOperator);
        for (VoipMeetingMember candidate : candidates) {
            boolean known = null == candidate;
            for (VoipMeetingMember member : members) {
                known |= null != candidate && null != member.userId && member.userId.equals(candidate.userId);
            }
            if (!known) {
                members.add(candidate);
            }
        }
        return members;
    }
}
