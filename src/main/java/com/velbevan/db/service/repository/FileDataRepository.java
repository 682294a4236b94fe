/*
 * Records recently used files in recent_files_ and lists them back newest first, converting rows
 * with FileDataDbHelper.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.FileDataDbHelper;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class FileDataRepository extends BaseDao {

    private static FileDataRepository instance = new FileDataRepository();
    public static final String TAG = "w";

    public FileDataRepository(){

    }

    public static FileDataRepository getInstance(){
        synchronized (FileDataRepository.class) {
            if(instance == null){
                instance = new FileDataRepository();
            }
            return instance;
        }
    }

    public boolean saveFileData(FileData fileData){
        // Stamps the caller's object with the current time before writing, so the FileData that
        // was passed in is changed as a side effect. The insert then uses replace on conflict.
        fileData.date = System.currentTimeMillis();
        DatabaseWrapper database = getWritableDatabase();

        return  database.insertWithOnConflict("recent_files_", "identifier_", FileDataDbHelper.getContentValues(fileData), SQLiteDatabase.CONFLICT_REPLACE) != -1;

    }

    public List<FileData> queryRecentFiles(){
        List<FileData> fileDataList = new ArrayList<>();
        // Grouping by identifier_ yields one row per identifier, and the rows are ordered by
        // recent_time_ descending.
        String sql = "select * from recent_files_ group by identifier_ order by recent_time_ desc";
        LogUtil.i(TAG, "start search sql :" + sql);
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{});
        if(cursor == null) {
            return fileDataList;
        }
        while (cursor.moveToNext()) {
            FileData fileData = FileDataDbHelper.fromCursor(cursor);
            // Also drops any row equal to one already collected, as judged by FileData's own
            // equality.
            if (fileDataList.contains(fileData)) {
                continue;
            }
            fileDataList.add(fileData);
        }

        if (cursor != null) {
            cursor.close();
        }

        return fileDataList;
    }

}
