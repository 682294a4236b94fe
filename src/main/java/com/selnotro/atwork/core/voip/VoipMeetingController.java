package com.selnotro.atwork.core.voip;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.UserStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.manager.CallPhotoManager;
import com.selnotro.atwork.manager.VoipManager;
import com.selnotro.atwork.modules.voip.activity.CallActivity;
import com.selnotro.atwork.voip.history.VoipSelectModeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The call on this device: its meeting, its participants as the call screen shows them, and
 * whether it is a group call. The call engine itself is not part of this build: joining with a
 * key connects nothing, and no media is sent or received.
 */
public class VoipMeetingController {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VoipMeetingGroup meeting;

    private boolean groupChat;

    /** A call rings: it becomes the current meeting and the call screen opens. */
    public synchronized void startMeeting(Context context, MeetingInfo meetingInfo, VoipType voipType, boolean isGroupMeeting,
                                          List<VoipMeetingMember> members, String meetingId) {
        VoipMeetingGroup group = VoipManager.getInstance().getVoipMeetingGroup();
        if (null == group || null == meetingId || !meetingId.equals(group.groupId)) {
            group = new VoipMeetingGroup();
            group.groupId = meetingId;
            group.meetingInfo = meetingInfo;
            group.type = voipType;
            group.members.addAll(members);
        }
        meeting = group;
        groupChat = isGroupMeeting;
        CallPhotoManager.getInstance().updateMembers(members);
        Intent intent = new Intent(context, CallActivity.class)
                .putExtra(VoipSelectModeFragment.DATA_VOIP_TYPE, voipType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public synchronized String getMeetingId() {
        return null == meeting ? null : meeting.groupId;
    }

    public synchronized boolean isCurrentVoipMeetingValid() {
        return null != meeting && PhotoStateConfig.isBusy();
    }

    public synchronized boolean isGroupChat() {
        return groupChat;
    }

    /**
     * The engine would join the current meeting with the key the server gave and report the call
     * connected (PhotoStateConfig.onCallConnected). No engine is in this build: the call stays as it is.
     */
    public synchronized void startCallByJoinKey(String meetingId, String joinKey) {
    }

    /** Ends the call here and closes the call screen. */
    public synchronized void stopCall() {
        meeting = null;
        groupChat = false;
        PhotoStateConfig.onCallEnded();
        mainHandler.post(CallActivity::releaseCall);
    }

    /** The current one-to-one call as a group meeting with the same participants. */
    public synchronized VoipMeetingGroup transfer2Group() {
        VoipMeetingGroup group = null == meeting ? new VoipMeetingGroup() : meeting;
        if (null != group.meetingInfo) {
            group.meetingInfo.mType = MeetingInfo.Type.DISCUSSION;
        }
        return group;
    }

    public synchronized void switchToGroup(VoipMeetingGroup group) {
        meeting = group;
        groupChat = true;
        refreshUI();
    }

    /** Members not yet in the call join it as participants. */
    public synchronized void addParticipants(ArrayList<VoipMeetingMember> participants) {
        if (null != meeting) {
            for (VoipMeetingMember participant : participants) {
                if (null == meeting.findMemberById(participant.userId)) {
                    meeting.members.add(participant);
                }
            }
        }
        CallPhotoManager.getInstance().updateMembers(participants);
    }

    public synchronized void removeParticipantAndRefreshUI(String userId) {
        if (null != meeting) {
            VoipMeetingMember member = meeting.findMemberById(userId);
            if (null != member) {
                meeting.members.remove(member);
            }
        }
        refreshUI();
    }

    public synchronized void setParticipantStatusAndRefreshUI(VoipMeetingMember participant, UserStatus status) {
        VoipMeetingMember member = null == meeting ? null : meeting.findMemberById(participant.userId);
        if (null != member) {
            member.userStatus = status;
        }
        VoipMeetingMember shown = CallPhotoManager.getInstance().getMemberById(participant.userId);
        if (null != shown) {
            shown.userStatus = status;
        }
        refreshUI();
    }

    public void tipToast(String tip) {
        mainHandler.post(() -> Toast.makeText(BaseApplicationLike.baseContext, tip, Toast.LENGTH_SHORT).show());
    }

    private void refreshUI() {
        CallPhotoManager.CallListener listener = CallPhotoManager.getInstance().getCallListener();
        if (null != listener) {
            mainHandler.post(listener::onUsersProfileRefresh);
        }
    }
}
