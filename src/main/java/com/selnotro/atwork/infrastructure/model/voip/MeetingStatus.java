package com.selnotro.atwork.infrastructure.model.voip;

public enum MeetingStatus {
    SUCCESS, FAILED;
}
