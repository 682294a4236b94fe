package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

/**
 * Creates click_statistics_: how often each item of a kind has been clicked. count_ holds the
 * count as decimal text, since it has no upper bound.
 */
public class ClickStatisticsDbHelper implements DBHelper {

    private final static String CREATE_CLICK_STATISTICS = "create table click_statistics_ ( id_ text "
            + ",type_ text "
            + ",count_ text "
            + ",primary key (id_, type_) "
            + " ) ";

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_CLICK_STATISTICS);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
