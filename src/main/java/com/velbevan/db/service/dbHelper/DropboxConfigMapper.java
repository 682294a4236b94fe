/*
 * Converts a DropboxConfig to a row of cloud_disk_config_ and back, and creates the table in
 * onCreate. The source id sits in its own key column, while fromCursor rebuilds the object from
 * data_ alone.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.voip.DropboxConfig;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates cloud_disk_config_, the cloud disk settings of each source; the whole setting is kept as JSON in data_.
 */
public class DropboxConfigMapper implements DBHelper {

    /**
     * source_id_ is the sole key, so a second config for the same source clashes with the first
     * rather than adding a row.
     */
    private final static String CREATE_TABLE = "create table cloud_disk_config_ ( source_id_ text primary key, data_ text ) ";

    public static ContentValues toContentValues(DropboxConfig item) {
        ContentValues values = new ContentValues();
        values.put("source_id_", item.mSourceId);
        values.put("data_", new Gson().toJson(item));
        return values;
    }

    public static DropboxConfig fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), DropboxConfig.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
