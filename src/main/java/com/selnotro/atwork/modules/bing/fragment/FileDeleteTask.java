/*
 * Deletes the file at filePath through FileUtil on an AsyncTask background thread, so the caller's
 * UI thread does not block on the deletion.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.os.AsyncTask;

import com.selnotro.atwork.infrastructure.utils.FileUtil;

class FileDeleteTask extends AsyncTask<Void, Void, Void> {
    final String filePath;

    FileDeleteTask(BingComposeFragment fragment, String filePath) {
        this.filePath = filePath;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FileUtil.deleteFile(filePath);
        return null;
    }
}
