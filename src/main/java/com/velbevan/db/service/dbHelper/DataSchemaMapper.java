package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.employee.DataSchema;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates schemas_, the employee data schemas of each organization, and converts DataSchema to
 * and from its rows; the whole schema is kept as JSON in data_.
 */
public class DataSchemaMapper implements DBHelper {

    private final static String CREATE_SCHEMAS = "create table schemas_ ( data_schema_id_ text "
            + ",org_code_ text "
            + ",data_ text "
            + ",primary key (data_schema_id_, org_code_) "
            + " ) ";

    public static ContentValues toContentValues(DataSchema dataSchema) {
        ContentValues values = new ContentValues();
        values.put("data_schema_id_", dataSchema.mId);
        values.put("org_code_", dataSchema.mOrgCode);
        values.put("data_", new Gson().toJson(dataSchema));
        return values;
    }

    public static DataSchema fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), DataSchema.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_SCHEMAS);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
