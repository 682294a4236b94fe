package com.selnotro.atwork.infrastructure.model.log.behavior;

public enum Platform {
    ANDROID;
}
