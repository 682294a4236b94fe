/*
 * Keeps the ids of favourited messages in the bing_message_favor_ table. addFavor builds a row
 * with BingMsgFavorDbHelper and insert-or-replaces it, returning false only when the insert
 * returns -1. deleteFavor reports whether at least one row was removed. getFavors reads every row
 * back as an id string, in no defined order because the query has no order clause.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.BingMsgFavorDbHelper;

import java.util.ArrayList;
import java.util.List;

public class BingMessageFavorRepository extends BaseDao {


    private static BingMessageFavorRepository INSTANCE = new BingMessageFavorRepository();

    private BingMessageFavorRepository() {
    }

    public static BingMessageFavorRepository getInstance() {
        return INSTANCE;
    }


    public boolean deleteFavor(String msgId) {
        int count = getWritableDb().delete("bing_message_favor_", "msg_id_ = ?", new String[]{msgId});
        return 0 != count;
    }


    public boolean addFavor(String msgId) {
        ContentValues cv = BingMsgFavorDbHelper.buildContentValues(msgId);
        return -1L != getWritableDb().insertWithOnConflict("bing_message_favor_",
                null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<String> getFavors() {
        List<String> ids = new ArrayList<>();
        // A null cursor gives an empty list. The cursor is closed only after the loop, not in a
        // finally block.
        Cursor cursor = getWritableDb().rawQuery("select * from bing_message_favor_", null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                ids.add(BingMsgFavorDbHelper.fromCursor(cursor));
            }
            cursor.close();
        }
        return ids;
    }
}
