package com.selnotro.atwork.infrastructure.model;

/** That a watermark is shown over a discussion's chat or an organization's dropbox. */
public class Watermark {

    public String sourceId;

    public Type type;

    public Watermark() {
    }

    public Watermark(String sourceId, Type type) {
        this.sourceId = sourceId;
        this.type = type;
    }

    /** Where a watermark applies; stored as its number. */
    public enum Type {
        DISCUSSION(0), DROPBOX(1), ORGANIZATION(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /** The type stored as value; an unknown number gives DISCUSSION. */
        public static Type fromInt(int value) {
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return DISCUSSION;
        }
    }
}
