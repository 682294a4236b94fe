package com.selnotro.atwork.infrastructure.model.log.behavior;

/** The client platform a usage log comes from. */
public enum Platform {
    ANDROID, IOS, PC
}
