/*
 * Keeps the sticker album data in its own private preference file, apart from the user file, so
 * LoginUserInfo.clear, which clears only its own file, does not touch it. The albums and the
 * updated album ids are JSON strings that this class stores and returns without parsing.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sticker albums last fetched, as JSON, and the server time they were fetched at.
 */
public class StickerCacheStore {

    private static final String SP_NAME = "SP_STICKER_CACHE";
    private static final String KEY_ALBUMS = "ALBUMS";
    private static final String KEY_REFRESH_TIME = "REFRESH_TIME";
    private static final String KEY_UPDATED_ALBUM_IDS = "UPDATED_ALBUM_IDS";

    private static final StickerCacheStore sInstance = new StickerCacheStore();

    public static StickerCacheStore getInstance() {
        return sInstance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getAlbumsJson(Context context) {
        // Returns "" when nothing was saved, so a caller must handle the empty string before
        // parsing it as JSON.
        return getPreferences(context).getString(KEY_ALBUMS, "");
    }

    public void saveAlbums(Context context, String albumsJson) {
        getPreferences(context).edit().putString(KEY_ALBUMS, albumsJson).apply();
    }

    /** -1 before the first fetch, which asks the server for every album. */
    public long getRefreshTime(Context context) {
        return getPreferences(context).getLong(KEY_REFRESH_TIME, -1L);
    }

    public void saveRefreshTime(Context context, long refreshTime) {
        getPreferences(context).edit().putLong(KEY_REFRESH_TIME, refreshTime).apply();
    }

    /**
     * Write-only here; this class has no getter for this key.
     */
    public void saveUpdatedAlbumIds(Context context, String albumIdsJson) {
        getPreferences(context).edit().putString(KEY_UPDATED_ALBUM_IDS, albumIdsJson).apply();
    }
}
