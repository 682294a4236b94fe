/*
 * Both methods pass straight to CurrentOrgManager, which stores the org code in AppSettings2.
 * byUser is handed along but does not change how the code is stored.
 */
package com.selnotro.atwork.manager;

import android.content.Context;

/**
 * Switches the user's current organisation.
 */
public class OrgSwitchManager {

    private static final OrgSwitchManager sInstance = new OrgSwitchManager();

    public static OrgSwitchManager getInstance() {
        return sInstance;
    }

    public void setCurrentOrg(Context context, String orgCode, boolean byUser) {
        CurrentOrgManager.getInstance().setCurrentOrg(context, orgCode, byUser);
    }

    public void switchOrg(Context context, String orgCode, boolean byUser) {
        setCurrentOrg(context, orgCode, byUser);
    }
}
