/*
 * Converts User to a row of user_ and back, and creates the table in onCreate. fromCursor restores
 * the user from data_ alone.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates user_, the users by id; the whole user is kept as JSON in data_.
 */
public class UserDbHelper implements DBHelper {

    /**
     * user_id_ is the sole key, so there is one row per user. domain_id_ repeats user.domainId
     * outside the JSON so that rows can be picked by domain.
     */
    private final static String CREATE_USER = "create table user_ ( user_id_ text primary key "
            + ",domain_id_ text "
            + ",data_ text "
            + " ) ";

    public static ContentValues getContentValues(User user) {
        ContentValues values = new ContentValues();
        values.put("user_id_", user.userId);
        values.put("domain_id_", user.domainId);
        values.put("data_", new Gson().toJson(user));
        return values;
    }

    /**
     * Only data_ is read, so the domain column plays no part in the rebuilt user.
     */
    public static User fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), User.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_USER);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
