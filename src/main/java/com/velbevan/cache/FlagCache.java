/*
 * Caches BaseFlag objects by their id through one shared instance, capped at maxSize / 10 entries.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.flag.BaseFlag;

public class FlagCache extends MemoryCache {
    private static FlagCache instance = new FlagCache();

    private FlagCache() {

    }

    public static FlagCache getInstance() {
        return instance;
    }

    private LruCache<String, BaseFlag> cache = new LruCache<>(maxSize / 10);

    public void clear() {
        cache.evictAll();
    }

    public BaseFlag getFlag(String id) {
        return cache.get(id);
    }

    public void putFlag(BaseFlag flag) {
        if (flag == null) {
            return;
        }

        cache.put(flag.id, flag);
    }

    /**
     * Only a flag that is already cached changes: its value is set in place and it is put back,
     * which also makes it the most recently used entry. An unknown id does nothing.
     */
    public void setFlag(String id, boolean flag) {
        BaseFlag baseFlag = getFlag(id);
        if (null == baseFlag) {
            return;
        }

        baseFlag.value = flag;
        putFlag(baseFlag);
    }

}
