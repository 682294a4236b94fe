package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** How a light app's page is shown: inside the app's frame or full screen. */
public enum DisplayMode {
    Normal, FullScreen;

    /** "FULL_SCREEN" (any case, or the ordinal "1") gives FullScreen, anything else Normal. */
    public static DisplayMode fromStringValue(String value) {
        if (null == value) {
            return Normal;
        }
        String plain = value.replace("_", "");
        return FullScreen.name().equalsIgnoreCase(plain) || "1".equals(value) ? FullScreen : Normal;
    }
}
