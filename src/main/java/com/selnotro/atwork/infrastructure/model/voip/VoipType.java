package com.selnotro.atwork.infrastructure.model.voip;

public enum VoipType {
    VIDEO, VOICE;
}
