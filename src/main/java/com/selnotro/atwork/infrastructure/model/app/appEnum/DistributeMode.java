package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** Who gets an app: everyone in the organization or only those it is granted to. */
public enum DistributeMode {
    All, Granted;

    /** By ordinal; an unknown number gives All. */
    public static DistributeMode getDisplayMode(int value) {
        return value >= 0 && value < values().length ? values()[value] : All;
    }
}
