/*
 * Loads dropbox entries for one source key in the background: directories when recursive is true,
 * files otherwise. Before the query, any stored DROPBOX watermark for the same key is put into the
 * in-memory watermark cache, so the cache holds it by the time the list is delivered.
 */
package com.selnotro.atwork.dropbox.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.cache.WatermarkCache;
import com.velbevan.db.service.repository.DropboxRepository;
import com.velbevan.db.service.repository.WatermarkRepository;
import com.selnotro.atwork.infrastructure.model.Watermark;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;

import java.util.List;

public class DropboxLoader extends AsyncTaskLoader<List<Dropbox>> {
    /**
     * Source identifier used for both the watermark lookup and the dropbox query.
     */
    private String key;
    private boolean recursive;

    public DropboxLoader(Context context, String key, boolean recursive) {
        super(context);
        this.key = key;
        this.recursive = recursive;
    }

    @Override
    public List<Dropbox> loadInBackground() {
        Watermark watermark = WatermarkRepository.getInstance().getWatermark(key, Watermark.Type.DROPBOX.toInt());
        if (watermark != null) {
            WatermarkCache.getInstance().putWatermark(watermark, true);
        }

        List<Dropbox> dropboxesInDb = null;
        if (recursive) {
            dropboxesInDb = DropboxRepository.getInstance().getDirectoriesBySource(key);
        } else {
            dropboxesInDb = DropboxRepository.getInstance().getFilesBySource(key);
        }

        // Returned as the repository gave it; no null or empty handling happens here.
        return dropboxesInDb;
    }
}
