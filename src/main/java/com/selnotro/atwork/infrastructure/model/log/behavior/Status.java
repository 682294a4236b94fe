package com.selnotro.atwork.infrastructure.model.log.behavior;

public enum Status {
    NORMAL, LOCAL;
}
