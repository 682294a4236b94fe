/*
 * Caches Favorite objects by their getFavoriteId() value through one shared instance, capped at
 * maxSize / 10 entries. Single puts and list puts both go through putFavoriteWithKey.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.w6s.model.favorite.Favorite;

import java.util.List;

public class FavoriteCache extends MemoryCache{


    private static FavoriteCache instance = new FavoriteCache();

    private FavoriteCache() {

    }

    public static FavoriteCache getInstance() {
        return instance;
    }


    private LruCache<String, Favorite> cache = new LruCache<>(maxSize / 10);

    public Favorite getFavorite(String favoriteId) {
        return cache.get(favoriteId);
    }

    public void removeFavorite(String favoriteId) {
        cache.remove(favoriteId);
    }

    public void removeFavorites(List<String> favoriteIds) {
        // Each id is removed on its own. Ids that are not cached are simply skipped by
        // LruCache.remove.
        for(String favoriteId : favoriteIds) {
            removeFavorite(favoriteId);
        }
    }

    public void putFavorite(Favorite favorite) {
        putFavoriteWithKey(favorite, "id");
    }

    public void putFavoriteWithKey(Favorite favorite, String key) {
        // Null favorites are ignored, so putFavorites can be given a list with null items.
        if (favorite == null) {
            return;
        }

        cache.put(favorite.getFavoriteId(), favorite);
    }

    public void putFavorites(List<Favorite> favorites) {
        for(Favorite favorite : favorites) {
            putFavorite(favorite);
        }
    }



}
