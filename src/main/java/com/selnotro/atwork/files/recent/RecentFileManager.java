/*
 * Singleton database service that queries recent files on its executor, removes duplicates and
 * orders them newest first. It then hands the list to the caller's Handler as a message with what
 * 4240. An empty result sends no message, so the receiver only ever gets non-empty lists.
 */
package com.selnotro.atwork.files.recent;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.velbevan.db.service.BaseDbService;
import com.velbevan.db.service.repository.FileDataRepository;
import com.selnotro.atwork.infrastructure.model.file.FileData;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class RecentFileManager extends BaseDbService {
    private static final String lock = "b";
    private static RecentFileManager instance = new RecentFileManager();

    /**
     * Returns the eagerly created instance; the null check under the lock creates one only if the
     * field is null.
     */
    public static RecentFileManager getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new RecentFileManager();
            }
            return instance;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void scanRecentFiles(final Handler handler) {
        // The query and sort run on the inherited executor; onPostExecute runs on the main thread
        // and sends the message to the handler's own thread.
        new AsyncTask<Void, Void, List<FileData>>() {
            @Override
            protected List<FileData> doInBackground(Void... voids) {
                List<FileData> fileDatas = FileDataRepository.getInstance().queryRecentFiles();
                deduplicateAndSort(fileDatas);
                return fileDatas;
            }

            @Override
            protected void onPostExecute(List<FileData> fileDatas) {
                if (fileDatas.isEmpty()) return;
                Message msg = handler.obtainMessage(4240, fileDatas);
                msg.sendToTarget();
            }
        }.executeOnExecutor(this.executor);

    }

    private void deduplicateAndSort(List<FileData> fileDatas) {
        //update the list to store only the unique elements.
        HashSet<FileData> set = new HashSet<FileData>(fileDatas);
        fileDatas.clear();
        fileDatas.addAll(set);

        //sort the list by date, newest first.
        Collections.sort(fileDatas, (o1, o2) -> {
                if (o2.date == o1.date) {
                    return 0;
                }
                // Equal dates give 0; otherwise 1 when o2 is later, so larger dates sort first.
                // Example: o1 date 100 and o2 date 200 give 1, placing 200 before 100.
                if (o2.date - o1.date >= 0){
                    return 1;
                }
                return -1;
        });

    }

}
