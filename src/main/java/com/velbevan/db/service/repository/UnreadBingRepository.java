/*
 * Records which reply messages of each bing are still unread in unread_bing_, keyed by bing id and
 * message id, with the BingRoomReplyNotice kept as its toString text. getUnreadList turns one
 * bing's rows into SelectionItems whose selected flag marks AT notices. clearUnread drops all of a
 * bing's rows and removeUnreadByIds drops some of them.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.selnotro.atwork.infrastructure.model.bing.BingRoomReplyNotice;
import com.selnotro.atwork.infrastructure.model.bing.SelectionItem;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The unread replies of each bing in unread_bing_. A reply that mentions the user (AT) comes back
 * selected.
 */
public class UnreadBingRepository extends BaseDao {

    private static final UnreadBingRepository INSTANCE = new UnreadBingRepository();

    public static UnreadBingRepository getInstance() {
        return INSTANCE;
    }

    public boolean insertUnread(String bingId, String msgId, BingRoomReplyNotice notice) {
        ContentValues values = new ContentValues();
        values.put("bing_id_", bingId);
        values.put("msg_id_", msgId);
        // The notice is stored only as text, so getUnreadList can recognise it only by comparing
        // against a notice's toString.
        values.put("notice_", notice.toString());
        return -1 != getWritableDatabase().insertWithOnConflict("unread_bing_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<SelectionItem> getUnreadList(String bingId) {
        List<SelectionItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select msg_id_, notice_ from unread_bing_ where bing_id_ = ?", new String[]{bingId});
        try {
            while (cursor.moveToNext()) {
                SelectionItem item = new SelectionItem();
                item.id = cursor.getString(0);
                // Any stored notice other than AT's text, including a null column, leaves the item
                // unselected.
                item.selected = BingRoomReplyNotice.AT.toString().equals(cursor.getString(1));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public boolean clearUnread(String bingId) {
        // True when the bing had at least one unread row; a bing with nothing unread gives false.
        return 0 < getWritableDatabase().delete("unread_bing_", "bing_id_ = ?", new String[]{bingId});
    }

    /**
     * Removes the given replies of the bing in one transaction.
     */
    public boolean removeUnreadByIds(String bingId, Set<String> msgIds) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String msgId : msgIds) {
                // Each id is matched together with the bing id, so the same message id under
                // another bing stays; unknown ids delete nothing.
                db.delete("unread_bing_", "bing_id_ = ? and msg_id_ = ?", new String[]{bingId, msgId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // True is returned whenever no exception escapes, even if no row matched; an exception
        // rolls back all deletions of the call.
        return true;
    }
}
