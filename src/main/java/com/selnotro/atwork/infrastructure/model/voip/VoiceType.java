package com.selnotro.atwork.infrastructure.model.voip;

public enum VoiceType {
    NONE, VOIP, TEL;
}
