package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates cloud_disk_file_, the files and folders of the cloud disks, and converts Dropbox to and
 * from its rows; the whole file is kept as JSON in data_. is_overdue_report_ says whether the
 * file's coming expiry has been reported; a saved file has not.
 */
public class DropboxMapper implements DBHelper {

    private final static String CREATE_CLOUD_DISK_FILE = "create table cloud_disk_file_ ( file_id_ text  primary key "
            + ",source_id_ text "
            + ",parent_id_ text "
            + ",is_dir_ text "
            + ",last_modify_time_ integer "
            + ",expired_time_ integer "
            + ",is_overdue_report_ text default '0' "
            + ",data_ text "
            + " ) ";

    public static ContentValues toContentValues(Dropbox dropbox) {
        ContentValues values = new ContentValues();
        values.put("file_id_", dropbox.fileId);
        values.put("source_id_", dropbox.sourceId);
        values.put("parent_id_", dropbox.parentId);
        values.put("is_dir_", dropbox.directory ? "1" : "0");
        values.put("last_modify_time_", dropbox.lastModifyTime);
        values.put("expired_time_", dropbox.expiredTime);
        values.put("data_", new Gson().toJson(dropbox));
        return values;
    }

    public static Dropbox fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), Dropbox.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_CLOUD_DISK_FILE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
