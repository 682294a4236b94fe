/*
 * Keeps App objects in memory by appId through one shared instance. The LruCache counts entries,
 * not bytes, so its bound is maxSize / 10 apps; for example, a 256 MB heap limit gives maxSize
 * 262144 and room for 26214 apps.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.app.App;

import java.util.List;

public class AppCache extends MemoryCache {


    private static AppCache instance = new AppCache();

    private AppCache() {

    }

    public static AppCache getInstance() {
        return instance;
    }


    private LruCache<String, App> cache = new LruCache<>(maxSize / 10);

    public App getApp(String appId) {
        return cache.get(appId);
    }

    public void removeApp(String appId) {
        cache.remove(appId);
    }

    public void putApp(App app) {

        if (app == null) {
            return;
        }

        cache.put(app.appId, app);
    }

    public void putApps(List<App> apps) {
        // A null item is skipped. A null list throws on iteration.
        for(App app : apps) {
            if(app == null) {
                continue;
            }
            putApp(app);
        }
    }



    /** Drops the cached apps of one organization. */
    public void removeAppsByOrg(String orgCode) {
        // snapshot() returns a copy, so remove() can run inside the loop without changing the map
        // being walked. A null orgCode would throw here.
        for (App app : cache.snapshot().values()) {
            if (orgCode.equals(app.orgId)) {
                cache.remove(app.appId);
            }
        }
    }
}
