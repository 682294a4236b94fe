package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** What an app bundle holds: a native package, a web (light) app or a system entry. */
public enum BundleType {
    Native, Light, System;

    /** Case-insensitive, or the ordinal as text; anything else gives Light. */
    public static BundleType toBundleType(String value) {
        if (null != value && value.matches("\\d+")) {
            int index = Integer.parseInt(value);
            return index < values().length ? values()[index] : Light;
        }
        for (BundleType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return Light;
    }
}
