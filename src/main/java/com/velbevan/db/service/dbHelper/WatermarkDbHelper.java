/*
 * Converts Watermark to a row of watermark_ and back, and creates the table in onCreate.
 * fromCursor rebuilds it from the JSON in data_.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.Watermark;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates watermark_, one watermark per source and type; the whole watermark is kept as JSON in data_.
 */
public class WatermarkDbHelper implements DBHelper {

    /**
     * The key (source_id_, type_) allows one watermark per source for each type.
     */
    private final static String CREATE_TABLE = "create table watermark_ ( source_id_ text, type_ integer, data_ text, primary key (source_id_, type_) ) ";

    public static ContentValues toContentValues(Watermark item) {
        ContentValues values = new ContentValues();
        values.put("source_id_", item.sourceId);
        // The type is stored as its toInt() value, so item.type must not be null.
        values.put("type_", item.type.toInt());
        values.put("data_", new Gson().toJson(item));
        return values;
    }

    public static Watermark fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), Watermark.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
