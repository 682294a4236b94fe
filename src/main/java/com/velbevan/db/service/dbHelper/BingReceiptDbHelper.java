package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

/**
 * Creates bing_receipt_: who has confirmed which bing, and when; once per bing and sender.
 */
public class BingReceiptDbHelper implements DBHelper {

    private final static String CREATE_BING_RECEIPT = "create table bing_receipt_ ( msg_id_ text "
            + ",receive_from_ text "
            + ",timestamp_ integer "
            + ",primary key (msg_id_, receive_from_) "
            + " ) ";

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_BING_RECEIPT);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
