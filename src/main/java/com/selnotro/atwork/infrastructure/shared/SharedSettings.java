package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's favourites bookkeeping: last sync time and space used.
 */
public class SharedSettings {

    private static final String KEY_FAVORITE_TIMESTAMP = "FAVORITE_TIMESTAMP";
    private static final String KEY_FAVORITE_COST = "FAVORITE_COST";
    private static final String KEY_FAVORITE_USAGE_HIDDEN = "FAVORITE_USAGE_HIDDEN";

    private static final SharedSettings sInstance = new SharedSettings();

    public static SharedSettings getInstance() {
        return sInstance;
    }

    private SharedPreferences getPreferences(Context context) {
        return AppSettings2.getInstance().getUserPreferences(context);
    }

    /** When favourites were last synced, ms; 0 for never, which asks the server for all. */
    public long getFavoriteSyncTime(Context context) {
        return getPreferences(context).getLong(KEY_FAVORITE_TIMESTAMP, 0L);
    }

    public void setFavoriteTimestamp(Context context, long timestamp) {
        getPreferences(context).edit().putLong(KEY_FAVORITE_TIMESTAMP, timestamp).apply();
    }

    /** Space the user's favourites take, in bytes. */
    public long getFavoriteUsedSize(Context context) {
        return getPreferences(context).getLong(KEY_FAVORITE_COST, 0L);
    }

    public void setFavoriteCost(Context context, long cost) {
        getPreferences(context).edit().putLong(KEY_FAVORITE_COST, cost).apply();
    }

    public boolean isFavoriteUsageHidden(Context context) {
        return getPreferences(context).getBoolean(KEY_FAVORITE_USAGE_HIDDEN, false);
    }
}
