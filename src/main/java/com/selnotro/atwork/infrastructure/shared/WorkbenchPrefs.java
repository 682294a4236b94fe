package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The workbench cards the user has hidden or shown, by organisation and workbench.
 */
public class WorkbenchPrefs {

    private static final WorkbenchPrefs sInstance = new WorkbenchPrefs();

    public static WorkbenchPrefs getInstance() {
        return sInstance;
    }

    private List<String> getIds(Context context, String kind, String orgCode, Object workbenchId) {
        Set<String> ids = AppSettings2.getInstance().getUserPreferences(context).getStringSet("WORKBENCH_" + kind + "_" + orgCode + "_" + workbenchId, null);
        return null == ids ? null : new ArrayList<>(ids);
    }

    /** The ids of the cards hidden by the user; null when the user has hidden none. */
    public List<String> getHiddenCardIds(Context context, String orgCode, Object workbenchId) {
        return getIds(context, "HIDDEN", orgCode, workbenchId);
    }

    public List<String> getShownCardIds(Context context, String orgCode, Object workbenchId) {
        return getIds(context, "SHOWN", orgCode, workbenchId);
    }
}
