package com.selnotro.atwork.infrastructure.model.voip;

/** Whether a call is voice only or video. Sent by name. */
public enum VoipType {
    VOICE, VIDEO
}
