/*
 * Creates the K9Contacts_ table, keyed by contact_addr_, and passes the SQL to ErrorLogUtil.log
 * before running it. Upgrades from a version below 2 create the table, so 1 to 3 creates it while
 * 2 to 3 does nothing.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.atwork.infrastructure.utils.ErrorLogUtil;
import com.selnotro.db.DatabaseWrapper;

public class K9ContactsDbHelper implements DBHelper {

    private static final String TAG = "q";

    private final static String CREATE_K9CONTACTS = "create table K9Contacts_ ( _id text "
            + ",mail_box_id_ text "
            + ",contact_addr_ text  primary key "
            + ",contact_name text "
            + " ) " ;

    @Override
    public void onCreate(DatabaseWrapper db) {
        ErrorLogUtil.log(TAG, "SQL = " + CREATE_K9CONTACTS);

        db.execSQL(CREATE_K9CONTACTS);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
        // Equal versions mean there is no schema change, so the method returns before the version
        // check.
        if (oldVersion == newVersion) {
            return;
        }


        if (oldVersion < 2) {
            db.execSQL(CREATE_K9CONTACTS);
        }
    }
}
