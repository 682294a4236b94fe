package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The order the user gave the apps of the app tab (AppListCustomSortActivity), by organisation.
 */
public class AppSortPrefs {

    private static final AppSortPrefs sInstance = new AppSortPrefs();

    public static AppSortPrefs getInstance() {
        return sInstance;
    }

    private static String keyOf(String orgCode) {
        return "APP_SORT_" + orgCode;
    }

    /** The app ids in the user's order; empty when the user has given none. */
    public List<String> getSortedAppIds(Context context, String orgCode) {
        String json = AppSettings2.getInstance().getUserPreferences(context).getString(keyOf(orgCode), null);
        return null == json ? new ArrayList<>() : new ArrayList<>(Arrays.asList(new Gson().fromJson(json, String[].class)));
    }

    public void setSortedAppIds(Context context, String orgCode, List<String> appIds) {
        AppSettings2.getInstance().getUserPreferences(context).edit().putString(keyOf(orgCode), new Gson().toJson(appIds)).apply();
    }
}
