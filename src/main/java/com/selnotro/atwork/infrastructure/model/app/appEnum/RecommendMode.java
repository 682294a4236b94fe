package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** Whether an app is recommended (shown by default) to the organization's members. */
public enum RecommendMode {
    None, Recommend;

    /** By ordinal; an unknown number gives None. */
    public static RecommendMode toRecommendMode(int value) {
        return value >= 0 && value < values().length ? values()[value] : None;
    }
}
