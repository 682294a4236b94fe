/*
 * Converts FileData to a row of recent_files_ and back, column by column with no JSON copy.
 * onCreate builds the table and onUpgrade leaves it unchanged. fromCursor restores every field but
 * identifier_, which is only derived on the way in.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates recent_files_, the recently used files, and converts FileData to and from its rows. A
 * file is identified by its media id once uploaded, else by its path.
 */
public class FileDataDbHelper implements DBHelper {

    private final static String CREATE_RECENT_FILES = "create table recent_files_ ( identifier_ text  primary key "
            + ",title_ text "
            + ",path_ text "
            + ",size_ integer "
            + ",file_type_ text "
            + ",media_id_ text "
            + ",recent_time_ integer "
            + " ) ";

    public static ContentValues getContentValues(FileData fileData) {
        ContentValues values = new ContentValues();
        // Example: a file at "/sdcard/a.pdf" with no media id is keyed "/sdcard/a.pdf". Once it
        // has media id "m1" it is keyed "m1", so the same file before and after upload has two
        // different keys.
        values.put("identifier_", TextUtils.isEmpty(fileData.mediaId) ? fileData.filePath : fileData.mediaId);
        values.put("title_", fileData.title);
        values.put("path_", fileData.filePath);
        values.put("size_", fileData.size);
        // The enum's constant name is stored, and fileType must not be null here.
        values.put("file_type_", fileData.fileType.name());
        values.put("media_id_", fileData.mediaId);
        values.put("recent_time_", fileData.date);
        return values;
    }

    public static FileData fromCursor(Cursor c) {
        FileData fileData = new FileData();
        fileData.title = c.getString(c.getColumnIndex("title_"));
        fileData.filePath = c.getString(c.getColumnIndex("path_"));
        fileData.size = c.getLong(c.getColumnIndex("size_"));
        // valueOf turns the stored name back into the constant. It throws IllegalArgumentException
        // if the name matches no constant, for example after one is renamed.
        fileData.fileType = FileData.FileType.valueOf(c.getString(c.getColumnIndex("file_type_")));
        fileData.mediaId = c.getString(c.getColumnIndex("media_id_"));
        fileData.date = c.getLong(c.getColumnIndex("recent_time_"));
        return fileData;
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_RECENT_FILES);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
