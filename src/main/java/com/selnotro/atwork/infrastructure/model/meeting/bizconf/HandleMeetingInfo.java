package com.selnotro.atwork.infrastructure.model.meeting.bizconf;

public class HandleMeetingInfo {
}
