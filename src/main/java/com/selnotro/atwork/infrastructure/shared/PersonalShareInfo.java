package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

public class PersonalShareInfo {

    private static final PersonalShareInfo sInstance = new PersonalShareInfo();

    public static PersonalShareInfo getInstance() {
        return sInstance;
    }

    /** The code of the organisation the user works in now. */
    public String getCurrentOrg(Context context) {
        return AppSettings2.getInstance().getCurrentOrgCode(context);
    }
}
