package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

/**
 * Creates bing_reply_: the messages in a bing's conversation by delivery id, kept whole as JSON
 * in data_ with their class in class_.
 */
public class BingReplyDbHelper implements DBHelper {

    private final static String CREATE_BING_REPLY = "create table bing_reply_ ( delivery_id_ text primary key "
            + ",bing_id_ text "
            + ",delivery_time_ integer "
            + ",class_ text "
            + ",data_ text "
            + " ) ";

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_BING_REPLY);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
