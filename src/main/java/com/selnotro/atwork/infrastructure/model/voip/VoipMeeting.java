package com.selnotro.atwork.infrastructure.model.voip;

import java.util.concurrent.CopyOnWriteArrayList;

/** A call going on: what it belongs to, its subject, voice or video, and its members. */
public class VoipMeeting {

    public String meetingId;

    public MeetingInfo meetingInfo = new MeetingInfo();

    public String subject;

    public VoipType type = VoipType.VOICE;

    public CopyOnWriteArrayList<VoipMeetingMember> members = new CopyOnWriteArrayList<>();
}
