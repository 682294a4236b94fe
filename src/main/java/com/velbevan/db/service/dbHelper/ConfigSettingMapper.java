/*
 * Defines settings_v2_, one row per source and business case, and maps ConfigSetting to and from
 * it. toContentValues keys the row and stores the whole object as JSON; fromCursor decodes only
 * data_.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates settings_v2_, the settings of each source by business case; the whole setting is kept as JSON in data_.
 */
public class ConfigSettingMapper implements DBHelper {

    /**
     * The composite key gives each source one setting per business case; writing the same pair
     * again targets the same row.
     */
    private final static String CREATE_TABLE = "create table settings_v2_ ( source_id_ text, business_case_ text, data_ text, primary key (source_id_, business_case_) ) ";

    public static ContentValues toContentValues(ConfigSetting item) {
        ContentValues values = new ContentValues();
        values.put("source_id_", item.sourceId);
        // Stored as String.valueOf text, so queries on business_case_ must match that text form.
        values.put("business_case_", String.valueOf(item.businessCase));
        values.put("data_", new Gson().toJson(item));
        return values;
    }

    /**
     * Key columns are not read back; sourceId and businessCase come from the JSON.
     */
    public static ConfigSetting fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), ConfigSetting.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
