package com.selnotro.atwork.infrastructure.newmessage.messageEnum;

/**
 * The kind of a chat post's body, as the post's "body_type" names it (upper case in the JSON,
 * e.g. "TEXT", "IMAGE").
 */
public enum BodyType {
    Text, Image, File, Voice, Video, Share, Multipart, Sticker, Article, System, Voip,
    BingText, BingVoice, BingConfirm, RedEnvelop, RedEnvelopGrabNotice, RedEnvelopRollbackNotice,
    UnKnown;

    /** Case-insensitive; null or an unknown name gives UnKnown. */
    public static BodyType toBodyType(String value) {
        for (BodyType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UnKnown;
    }

    public String stringValue() {
        return name().toUpperCase(java.util.Locale.ROOT);
    }
}
