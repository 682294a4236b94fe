/*
 * Saves file records in the background: a path becomes a FileData, which an AsyncTask hands to the
 * FileDataRepository singleton on the executor field, and the Boolean it returns is ignored.
 */
package com.velbevan.db.service.file;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.velbevan.db.service.BaseDbService;
import com.velbevan.db.service.repository.FileDataRepository;
import com.selnotro.atwork.infrastructure.model.file.FileData;

public class FileSaveService extends BaseDbService {

    private static final String lock = "a";

    private static FileSaveService instance = new FileSaveService();

    /**
     * The field is already set when the class loads, so the null check under the lock only creates
     * an instance if the field has been cleared.
     */
    public static FileSaveService getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new FileSaveService();
            }
            return instance;
        }
    }


    @SuppressLint("StaticFieldLeak")
    public void saveAsync(FileData fileData) {
        // It runs on the executor field rather than AsyncTask's default serial executor, and
        // onPostExecute does nothing with the result of saveFileData.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                return FileDataRepository.getInstance().saveFileData(fileData);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
            }
        }.executeOnExecutor(executor);
    }

    public void saveFromPath(String path) {
        FileData fileData = FileData.fromPath(path);
        saveAsync(fileData);
    }
}
