/*
 * Looks up Dropbox configuration records by source id through one eagerly created shared instance.
 * One path reads the repository on a background executor and hands the result to a callback; the
 * other reads synchronously, checking an in-memory cache before the repository.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.os.AsyncTask;

import thread.pool.AsyncTaskExecutor;

import com.velbevan.cache.DropboxCache;
import com.velbevan.db.service.repository.DropboxConfigRepository;
import com.selnotro.atwork.infrastructure.model.voip.DropboxConfig;

public class DropboxConfigManager {
    private static final DropboxConfigManager instance = new DropboxConfigManager();

    public static DropboxConfigManager getInstance() {
        return instance;
    }

    /**
     * Always reads the repository and neither consults nor fills the cache; the callback gets null
     * when no record exists, and a null callback drops the result.
     */
    public void loadDropboxConfig(Context context, final String sourceId, final OnDropboxConfigListener callback) {
        new AsyncTask<Void, Void, DropboxConfig>() {
            @Override
            protected DropboxConfig doInBackground(Void... params) {
                return DropboxConfigRepository.getInstance().getConfigBySourceId(sourceId);
            }

            @Override
            protected void onPostExecute(DropboxConfig dropboxConfig) {
                super.onPostExecute(dropboxConfig);
                if (callback == null) {
                    return;
                }

                callback.onDropboxConfigCallback(dropboxConfig);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Runs on the calling thread; any non-null result, even one already cached, is put back into
     * the cache, while a miss is not cached, so each later miss queries the repository again.
     */
    public DropboxConfig getDropboxConfig(Context context, String sourceId) {
        DropboxConfig dropboxConfig = DropboxCache.getInstance().getDropboxConfig(sourceId);
        if (dropboxConfig == null) {
            dropboxConfig = DropboxConfigRepository.getInstance().getConfigBySourceId(sourceId);
        }

        if (dropboxConfig != null) {
            DropboxCache.getInstance().putDropboxConfig(dropboxConfig);
        }

        return dropboxConfig;
    }

    public interface OnDropboxConfigListener {
        /**
         * Called on the main thread, possibly with null.
         */
        void onDropboxConfigCallback(DropboxConfig dropboxConfig);
    }
}
