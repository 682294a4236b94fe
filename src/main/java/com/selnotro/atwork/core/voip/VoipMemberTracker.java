package com.selnotro.atwork.core.voip;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The members invited to the call who have not yet joined, rejected or been busy. */
public class VoipMemberTracker {

    private final Map<String, VoipMeetingMember> members = new LinkedHashMap<>();

    /** Other users than this one are awaited. */
    public synchronized void addMembers(Context context, List<VoipMeetingMember> invited) {
        for (VoipMeetingMember member : invited) {
            if (!User.isYou(context, member.userId)) {
                members.put(member.userId, member);
            }
        }
    }

    public synchronized void remove(String userId) {
        members.remove(userId);
    }

    public synchronized void clear() {
        members.clear();
    }
}
