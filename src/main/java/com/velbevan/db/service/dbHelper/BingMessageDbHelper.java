package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

/**
 * Creates bing_message_: each bing's post message by bing id, kept whole as JSON in data_ with
 * its class in class_.
 */
public class BingMessageDbHelper implements DBHelper {

    private final static String CREATE_BING_MESSAGE = "create table bing_message_ ( bing_id_ text primary key "
            + ",delivery_time_ integer "
            + ",class_ text "
            + ",data_ text "
            + " ) ";

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_BING_MESSAGE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
