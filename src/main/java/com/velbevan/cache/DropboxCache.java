/*
 * Holds two independent LRU caches through one shared instance: Dropbox objects keyed by sourceId
 * and DropboxConfig objects keyed by mSourceId. Each cache is capped at maxSize / 10 entries on
 * its own, so filling one never evicts from the other.
 */
package com.velbevan.cache;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.voip.DropboxConfig;

import java.util.List;

import android.util.LruCache;

public class DropboxCache extends MemoryCache{
    private static final DropboxCache instance = new DropboxCache();
    private LruCache<String, Dropbox> dropboxCache = new LruCache<>(maxSize / 10);
    private LruCache<String, DropboxConfig> dropboxConfigCache = new LruCache<>(maxSize / 10);

    public static DropboxCache getInstance() {
        return instance;
    }

    public Dropbox getDropbox(String sourceId) {
        return dropboxCache.get(sourceId);
    }

    public DropboxConfig getDropboxConfig(String sourceId) {
        return dropboxConfigCache.get(sourceId);
    }

    public void putDropbox(Dropbox dropbox) {
        if (dropbox == null) {
            return;
        }

        dropboxCache.put(dropbox.sourceId, dropbox);
    }

    public void putDropboxConfig(DropboxConfig dropboxConfig) {
        if (dropboxConfig == null) {
            return;
        }

        // A null config is ignored by the check above. The key is the config's mSourceId field.
        dropboxConfigCache.put(dropboxConfig.mSourceId, dropboxConfig);
    }

    public void putDropboxes(List<Dropbox> dropboxes) {
        // Null items are skipped, though putDropbox would ignore them anyway. A null list throws
        // on iteration.
        for (Dropbox dropbox : dropboxes) {
            if (dropbox == null) {
                continue;
            }
            putDropbox(dropbox);
        }
    }
}
