package com.selnotro.atwork.infrastructure.model.app.componentMode;

public enum AppComponentMode {
    ANNOUNCE;
}
