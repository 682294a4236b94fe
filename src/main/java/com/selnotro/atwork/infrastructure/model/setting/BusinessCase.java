package com.selnotro.atwork.infrastructure.model.setting;

/** Which setting a config row holds: a session muted, a session pinned, or an announcement app. */
public enum BusinessCase {
    SESSION_SHIELD, SESSION_TOP, ANNOUNCE_APP
}
