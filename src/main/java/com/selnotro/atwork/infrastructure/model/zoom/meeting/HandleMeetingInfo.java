package com.selnotro.atwork.infrastructure.model.zoom.meeting;

public class HandleMeetingInfo {
}
