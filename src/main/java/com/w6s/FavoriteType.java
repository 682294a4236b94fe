package com.w6s;

/**
 * The kinds of favorite that can be searched by type. A favorite stores its kind as the body type
 * text in its title (the favorites_ table's type_ column); images and videos are searched
 * together.
 */
public enum FavoriteType {

    TEXT("TEXT"),

    IMAGE("IMAGE"),

    VIDEO("VIDEO"),

    VOICE("VOICE"),

    FILE("FILE"),

    LINK("SHARE"),

    CHAT_RECODE("MULTIPART");

    private final String value;

    FavoriteType(String value) {
        this.value = value;
    }

    /**
     * The body type text that favorites of this kind hold in their title.
     */
    public String StringValueOf() {
        return value;
    }

    /**
     * The condition on type_ that selects this kind, to stand after "type_ = ": the image search
     * also takes videos.
     */
    public String sqlString() {
        if (this == IMAGE) {
            return "'" + IMAGE.value + "' or type_ = '" + VIDEO.value + "'";
        }
        return "'" + value + "'";
    }
}
