package com.selnotro.atwork.infrastructure.newmessage.messageEnum;

/**
 * The kind of a chat post's body, as the post's "body_type" names it (upper case with underscores
 * in the JSON, e.g. "TEXT", "RED_ENVELOP").
 */
public enum BodyType {
    Text, Image, File, Voice, Video, Share, Multipart, Sticker, Article, System, Voip,
    BingText, BingVoice, BingConfirm, RedEnvelop, RedEnvelopGrabNotice, RedEnvelopRollbackNotice,
    UnKnown;

    /** Case- and underscore-insensitive; null or an unknown name gives UnKnown. */
    public static BodyType toBodyType(String value) {
        String plain = null == value ? null : value.replace("_", "");
        for (BodyType type : values()) {
            if (type.name().equalsIgnoreCase(plain)) {
                return type;
            }
        }
        return UnKnown;
    }

    public String stringValue() {
        return name().replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(java.util.Locale.ROOT);
    }
}
