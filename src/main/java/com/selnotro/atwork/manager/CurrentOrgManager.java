package com.selnotro.atwork.manager;

import android.content.Context;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;

/**
 * The organisation the user works in now, kept in AppSettings2.
 */
public class CurrentOrgManager {

    private static final CurrentOrgManager sInstance = new CurrentOrgManager();

    public static CurrentOrgManager getInstance() {
        return sInstance;
    }

    /**
     * @param byUser whether the user chose it (true) or the app picked a default (false); both
     *               are kept the same way.
     */
    public void setCurrentOrg(Context context, String orgCode, boolean byUser) {
        AppSettings2.getInstance().setCurrentOrgCode(context, orgCode);
    }

    public void setLastSyncTime(Context context, long time) {
        AppSettings2.getInstance().setOrgLastSyncTime(context, time);
    }
}
