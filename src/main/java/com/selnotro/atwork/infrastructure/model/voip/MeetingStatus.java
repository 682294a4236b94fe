package com.selnotro.atwork.infrastructure.model.voip;

/** How a meeting (call) ended for the records: it took place or it failed. */
public enum MeetingStatus {
    SUCCESS, FAILED;

    /** The number stored for the status: 0 for SUCCESS, 1 for FAILED. */
    public int intValue() {
        return ordinal();
    }
}
