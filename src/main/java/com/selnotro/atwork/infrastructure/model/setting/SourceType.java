package com.selnotro.atwork.infrastructure.model.setting;

import com.selnotro.atwork.infrastructure.model.SessionType;

/** What a config setting is about: a user chat, a discussion or an app. */
public enum SourceType {
    USER, DISCUSSION, APP;

    /** The participant type text ("user", "discussion", "app"), case-insensitive; else USER. */
    public static SourceType valueStringOf(String value) {
        if (DISCUSSION.name().equalsIgnoreCase(value)) {
            return DISCUSSION;
        }
        if (APP.name().equalsIgnoreCase(value)) {
            return APP;
        }
        return USER;
    }

    /** A discussion session gives DISCUSSION, an app session APP, any other USER. */
    public static SourceType valueOf(SessionType sessionType) {
        if (SessionType.Discussion == sessionType) {
            return DISCUSSION;
        }
        if (SessionType.Service == sessionType || SessionType.LightApp == sessionType
                || SessionType.NativeApp == sessionType || SessionType.SystemApp == sessionType) {
            return APP;
        }
        return USER;
    }
}
