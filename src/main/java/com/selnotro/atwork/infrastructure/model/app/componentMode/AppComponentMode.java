package com.selnotro.atwork.infrastructure.model.app.componentMode;

/** How an app takes part in chat: as a plain app, or as an announcement channel. */
public enum AppComponentMode {
    NORMAL, ANNOUNCE;

    /** Case-insensitive; anything else gives NORMAL. */
    public static AppComponentMode fromStringValue(String value) {
        return ANNOUNCE.name().equalsIgnoreCase(value) ? ANNOUNCE : NORMAL;
    }
}
