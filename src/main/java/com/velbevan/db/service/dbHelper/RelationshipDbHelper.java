/*
 * Converts Relationship to a row of relationship_ and back, and creates the table in onCreate.
 * fromCursor rebuilds it from the JSON in data_ alone.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.Relationship;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates relationship_, the user's contacts by kind (type_); the whole relationship is kept as JSON in data_.
 */
public class RelationshipDbHelper implements DBHelper {

    /**
     * The key (user_id_, type_) lets one user appear once per kind, so a contact in two kinds has
     * two rows.
     */
    private final static String CREATE_TABLE = "create table relationship_ ( user_id_ text, type_ integer, data_ text, primary key (user_id_, type_) ) ";

    public static ContentValues getContentValues(Relationship item) {
        ContentValues values = new ContentValues();
        values.put("user_id_", item.userId);
        // type_ mirrors item.type outside the JSON so that rows can be selected by kind.
        values.put("type_", item.type);
        values.put("data_", new Gson().toJson(item));
        return values;
    }

    public static Relationship fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), Relationship.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
