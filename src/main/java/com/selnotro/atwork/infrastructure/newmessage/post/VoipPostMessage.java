/*
 * Builds a call event from a delivered post map and tells whether the logged-in user is among the
 * call's members. getVoipPostMessageFromJson first reads the common post fields. It then reads the
 * body's operation and meeting id, followed by the meeting, gateway, operator, creator and member
 * entries; each one keeps its default when absent. membersContainsMe only sees the members that
 * this parse put into mMemberList.
 */
package com.selnotro.atwork.infrastructure.newmessage.post;

import android.content.Context;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.voip.VoipInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A call (meeting) event: the call was created or ended, a member was invited, joined, left,
 * rejected or was busy. The operator is the member who acted.
 */
public class VoipPostMessage extends PostTypeMessage {

    /**
     * Stays UNKNOWN until parsed; an operation text that names no constant also ends up as
     * UNKNOWN.
     */
    public Operation mOperation = Operation.UNKNOWN;

    public String mMeetingId;

    public MeetingInfo mMeetingInfo;

    /** The call's server side: its id, the SDK and voice or video. */
    public VoipInfo mGateWay;

    public VoipMeetingMember mOperator;

    public VoipMeetingMember mCreator;

    /**
     * Starts empty, so membersContainsMe gives false when the body had no member list.
     */
    public List<VoipMeetingMember> mMemberList = new ArrayList<>();

    public static VoipPostMessage getVoipPostMessageFromJson(Map<String, Object> message) {
        VoipPostMessage result = new VoipPostMessage();
        result.initPostTypeMessageValue(message);
        // The body is the nested map under "body"; when it is missing, getString gives null and
        // each null check below skips its field, so all of them keep their defaults.
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        // Example: "member_joined" matches MEMBER_JOINED ignoring case; a missing operation gives
        // null and so UNKNOWN.
        result.mOperation = Operation.fromStringValue(ChatPostMessage.getString(body, "operation"));
        result.mMeetingId = ChatPostMessage.getString(body, "meeting_id");
        Gson gson = new Gson();
        if (null != body && null != body.get("meeting")) {
            // Turns the untyped map into a Gson tree so Gson can bind its keys onto MeetingInfo's
            // fields; operator, creator and members are bound the same way.
            result.mMeetingInfo = gson.fromJson(gson.toJsonTree(body.get("meeting")), MeetingInfo.class);
        }
        if (null != body && null != body.get("gateway")) {
            result.mGateWay = VoipInfo.fromMap(body.get("gateway"));
        }
        if (null != body && null != body.get("operator")) {
            result.mOperator = gson.fromJson(gson.toJsonTree(body.get("operator")), VoipMeetingMember.class);
        }
        if (null != body && null != body.get("creator")) {
            result.mCreator = gson.fromJson(gson.toJsonTree(body.get("creator")), VoipMeetingMember.class);
        }
        Object members = null == body ? null : body.get("members");
        // A "members" value that is not a list is ignored and leaves the list empty.
        if (members instanceof List) {
            for (Object member : (List<?>) members) {
                result.mMemberList.add(gson.fromJson(gson.toJsonTree(member), VoipMeetingMember.class));
            }
        }
        return result;
    }

    /** Whether the logged-in user is among the call's members. */
    public boolean membersContainsMe(Context context) {
        for (VoipMeetingMember member : mMemberList) {
            // Returns at the first member who is the current user; the remaining members are not
            // checked.
            if (User.isCurrentUser(context, member.userId)) {
                return true;
            }
        }
        return false;
    }

    public enum Operation {
        CREATED, ENDED, MEMBER_INVITED, MEMBER_JOINED, MEMBER_LEAVED, MEMBER_REJECTED, MEMBER_BUSY, UNKNOWN;

        /** Case-insensitive; anything else gives UNKNOWN. */
        public static Operation fromStringValue(String value) {
            for (Operation operation : values()) {
                if (operation.name().equalsIgnoreCase(value)) {
                    return operation;
                }
            }
            return UNKNOWN;
        }
    }
}
