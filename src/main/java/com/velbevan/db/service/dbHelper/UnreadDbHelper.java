package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

/**
 * Creates the unread tables: unread_message_, the unread chat messages by chat and organization,
 * and unread_bing_, the unread replies of each bing with how they call for attention (notice_).
 */
public class UnreadDbHelper implements DBHelper {

    private final static String CREATE_UNREAD_MESSAGE = "create table unread_message_ ( msg_id_ text  primary key "
            + ",chat_id_ text "
            + ",org_code_ text "
            + " ) ";

    private final static String CREATE_UNREAD_BING = "create table unread_bing_ ( bing_id_ text "
            + ",msg_id_ text "
            + ",notice_ text "
            + ",primary key (bing_id_, msg_id_) "
            + " ) ";

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_UNREAD_MESSAGE);
        db.execSQL(CREATE_UNREAD_BING);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
