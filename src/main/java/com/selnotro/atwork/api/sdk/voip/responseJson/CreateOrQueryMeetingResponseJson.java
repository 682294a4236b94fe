/*
 * Holds the server's reply to creating or querying a meeting and turns it into the app's
 * VoipMeetingGroup.
 */
package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateOrQueryMeetingResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result result;

    /**
     * Copies the meeting id, info, creator and creation time into a new group tagged with the
     * given type. result must be non-null, since it is read here without a check.
     */
    public VoipMeetingGroup toVoipMeetingGroup(VoipType type) {
        VoipMeetingGroup group = new VoipMeetingGroup();
        group.groupId = result.meetingId;
        group.meetingInfo = result.meetingInfo;
        group.creator = result.member;
        group.startTime = result.createTime;
        group.type = type;
        if (null != result.members) {
            // A reply without a members array leaves the group's list as the new VoipMeetingGroup
            // made it, instead of failing.
            group.members.addAll(result.members);
        }
        return group;
    }

    public static class Result {

        @SerializedName("meeting_id")
        public String meetingId;

        @SerializedName("meeting_info")
        public MeetingInfo meetingInfo;

        @SerializedName("member")
        public UserHandleInfo member;

        @SerializedName("create_time")
        public long createTime;

        @SerializedName("members")
        public List<VoipMeetingMember> members;
    }
}
