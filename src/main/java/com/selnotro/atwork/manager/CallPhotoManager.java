package com.selnotro.atwork.manager;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The members of the call on this device as the call screen shows them (their photos, who is
 * speaking), and whether a phone call has taken the device over meanwhile.
 */
public class CallPhotoManager {

    /** What the call screen does when the members' profiles changed. */
    public interface CallListener {
        void onUsersProfileRefresh();
    }

    private static final CallPhotoManager INSTANCE = new CallPhotoManager();

    private final List<VoipMeetingMember> members = new CopyOnWriteArrayList<>();

    private CallListener callListener;

    private volatile boolean photoState;

    public static CallPhotoManager getInstance() {
        return INSTANCE;
    }

    public CallListener getCallListener() {
        return callListener;
    }

    /** Set by the call screen while it shows; null when it is gone. */
    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    public VoipMeetingMember getMemberById(String userId) {
        for (VoipMeetingMember member : members) {
            if (null != userId && userId.equals(member.userId)) {
                return member;
            }
        }
        return null;
    }

    public boolean containsMember(String userId) {
        return null != getMemberById(userId);
    }

    /** A member already known is replaced by the newer one; new members are added. */
    public void updateMembers(List<VoipMeetingMember> updated) {
        for (VoipMeetingMember member : updated) {
            VoipMeetingMember known = getMemberById(member.userId);
            if (null != known) {
                members.remove(known);
            }
            members.add(member);
        }
        if (null != callListener) {
            callListener.onUsersProfileRefresh();
        }
    }

    /** The call screen shows these members of a meeting too. */
    public void addMembers(Context context, List<VoipMeetingMember> added) {
        updateMembers(added);
    }

    /** Whether a phone call is going on beside the voip call. */
    public void setPhotoState(boolean photoState) {
        this.photoState = photoState;
        if (null != callListener) {
            callListener.onUsersProfileRefresh();
        }
    }

    public boolean isPhotoState() {
        return photoState;
    }
}
