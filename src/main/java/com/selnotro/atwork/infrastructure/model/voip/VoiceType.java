package com.selnotro.atwork.infrastructure.model.voip;

/** How a member's voice reaches a call: not at all, over the internet, or by telephone. */
public enum VoiceType {
    NONE, VOIP, TEL
}
