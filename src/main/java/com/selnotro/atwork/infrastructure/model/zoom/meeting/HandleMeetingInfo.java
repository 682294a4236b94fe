package com.selnotro.atwork.infrastructure.model.zoom.meeting;

/** Which video meeting to start or join, as whom, and its password. */
public class HandleMeetingInfo {

    public String meetingId;

    public String meetingPassword;

    public String userName;

    public String userId;

    public String topic;
}
