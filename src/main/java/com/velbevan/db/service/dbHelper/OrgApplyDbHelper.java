/*
 * Converts OrgApply to a row of org_apply_ and back, and creates the table in onCreate. fromCursor
 * reads only the JSON in data_.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.orgization.OrgApply;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates org_apply_, the latest application to join each organization, newest message last; the whole application is kept as JSON in data_.
 */
public class OrgApplyDbHelper implements DBHelper {

    /**
     * org_code_ is the only key, so one row is kept per organization. last_msg_time_ holds a
     * sortable time outside the JSON.
     */
    private final static String CREATE_TABLE = "create table org_apply_ ( org_code_ text primary key, last_msg_time_ integer, data_ text ) ";

    public static ContentValues getContentValues(OrgApply item) {
        ContentValues values = new ContentValues();
        values.put("org_code_", item.orgCode);
        // last_msg_time_ is taken from deliveryTime, not from a field of that name.
        values.put("last_msg_time_", item.deliveryTime);
        values.put("data_", new Gson().toJson(item));
        return values;
    }

    public static OrgApply fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), OrgApply.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
