package com.selnotro.atwork.infrastructure.model.workbench;

/** The kinds of workbench card: a banner, a list, shortcuts. */
public enum WorkbenchCardType {
    BANNER, LIST_0, LIST_1, SHORTCUT_0, SHORTCUT_1, UNKNOWN;

    /** Case-insensitive; anything else gives UNKNOWN. */
    public static WorkbenchCardType parse(String value) {
        for (WorkbenchCardType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
