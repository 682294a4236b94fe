package com.selnotro.atwork.infrastructure.newmessage.messageEnum;

/**
 * Who sends or receives a post: a user, a discussion (group), an app, a bing room or the system.
 * The JSON carries the name in lower case ("user", "discussion").
 */
public enum ParticipantType {
    User, Discussion, App, Bing, System, Unknown;

    /** Case-insensitive; null or an unknown name gives Unknown. */
    public static ParticipantType toParticipantType(String value) {
        for (ParticipantType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return Unknown;
    }

    public String stringValue() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
