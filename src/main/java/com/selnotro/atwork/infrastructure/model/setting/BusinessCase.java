package com.selnotro.atwork.infrastructure.model.setting;

public enum BusinessCase {
    ANNOUNCE_APP, SESSION_SHIELD, SESSION_TOP;
}
