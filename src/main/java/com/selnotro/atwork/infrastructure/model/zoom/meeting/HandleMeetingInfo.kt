package com.selnotro.atwork.infrastructure.model.zoom.meeting

/** The video meeting to start or join; one class under the meeting plug-in's package name. */
typealias HandleMeetingInfo = com.selnotro.atwork.infrastructure.model.meeting.bizconf.HandleMeetingInfo
