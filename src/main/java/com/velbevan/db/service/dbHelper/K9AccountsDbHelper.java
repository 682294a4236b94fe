/*
 * Creates the K9Accounts_ table with an autoincrement id; "if not exists" lets onCreate run again
 * without error, and onUpgrade changes nothing.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

public class K9AccountsDbHelper implements DBHelper{

    @Override
    public void onCreate(DatabaseWrapper db) {

        db.execSQL("create table if not exists K9Accounts_ (id_ integer primary key autoincrement, identifier_ text, account_uuid_ text, unread_ integer, latest_mail_id text)");
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
        //Do nothing
    }
}
