package com.selnotro.atwork.infrastructure.support;

/**
 * The voice and video meeting SDK that the app is built with.
 */
public enum VoipSdkType {
    QSY,
    AGORA,
    UNKNOWN;

    /** The type of that name, in any case; UNKNOWN for none. */
    public static VoipSdkType parse(String value) {
        if (null != value) {
            for (VoipSdkType type : values()) {
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
