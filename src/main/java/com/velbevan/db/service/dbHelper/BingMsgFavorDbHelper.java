/*
 * Defines bing_message_favor_, a one-column table of starred message ids, with helpers that turn
 * an id into a row and a row back into an id.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.db.DatabaseWrapper;

/**
 * Creates bing_message_favor_, the ids of the bings the user starred.
 */
public class BingMsgFavorDbHelper implements DBHelper {

    /**
     * Making msg_id_ the primary key keeps each id in the table at most once.
     */
    private final static String CREATE_BING_MESSAGE_FAVOR = "create table bing_message_favor_ ( msg_id_ text primary key ) ";

    public static ContentValues buildContentValues(String msgId) {
        ContentValues values = new ContentValues();
        values.put("msg_id_", msgId);
        return values;
    }

    /**
     * Needs msg_id_ in the cursor's projection.
     */
    public static String fromCursor(Cursor c) {
        return c.getString(c.getColumnIndex("msg_id_"));
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_BING_MESSAGE_FAVOR);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
