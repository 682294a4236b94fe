package com.selnotro.atwork.infrastructure.model.app.appEnum;

/** Whether the user may only use an app (Access) or also manage it (Admin); JSON carries 0 or 1. */
public enum AppType {
    Access, Admin;

    /** 1 gives Admin, any other number Access. */
    public static AppType toAppType(int value) {
        return 1 == value ? Admin : Access;
    }

    /** The number stored and sent for the type: 0 for Access, 1 for Admin. */
    public int intValue() {
        return Admin == this ? 1 : 0;
    }
}
