/*
 * Turns a Session into a row of session_ and creates the table in onCreate. The class only writes
 * rows and has no method to read them back.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates session_, the chat sessions by identifier with their type; the whole session is kept as JSON in data_.
 */
public class SessionDbHelper implements DBHelper {

    /**
     * identifier_ is the sole key, so there is one row per session identifier.
     */
    private final static String CREATE_SESSION = "create table session_ ( identifier_ text primary key "
            + ",type_ text "
            + ",data_ text "
            + " ) ";

    public static ContentValues getContentValues(Session session) {
        ContentValues values = new ContentValues();
        values.put("identifier_", session.identifier);
        // A session without a type stores null in type_; otherwise the column holds the type's
        // toString() text.
        values.put("type_", null == session.type ? null : session.type.toString());
        values.put("data_", new Gson().toJson(session));
        return values;
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_SESSION);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
