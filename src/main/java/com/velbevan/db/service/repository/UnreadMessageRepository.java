/*
 * Tracks unread chat message ids in unread_message_. Each row is tagged with its chat id and
 * organization code, so unread ids can be listed or cleared per chat or per organization. Both
 * list queries share queryIds, which binds the single argument and collects the first column of
 * each row.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The unread chat messages in unread_message_, by chat and by organization.
 */
public class UnreadMessageRepository extends BaseDao {

    private static final UnreadMessageRepository INSTANCE = new UnreadMessageRepository();

    public static UnreadMessageRepository getInstance() {
        return INSTANCE;
    }

    public List<String> getUnreadMessageIdsByChat(String chatId) {
        return queryIds("select msg_id_ from unread_message_ where chat_id_ = ?", chatId);
    }

    public List<String> getUnreadMessageIdsByOrg(String orgCode) {
        return queryIds("select msg_id_ from unread_message_ where org_code_ = ?", orgCode);
    }

    public boolean deleteUnreadMessagesByOrg(String orgCode) {
        // True when at least one row of that organization was removed; an organization with
        // nothing unread gives false.
        return 0 < getWritableDatabase().delete("unread_message_", "org_code_ = ?", new String[]{orgCode});
    }

    /** Records an unread message of a chat; a known id keeps one row. */
    public boolean insertUnreadMessage(String msgId, String chatId, String orgCode) {
        ContentValues values = new ContentValues();
        values.put("msg_id_", msgId);
        values.put("chat_id_", chatId);
        values.put("org_code_", orgCode);
        // Insert replaces on a key conflict, so recording the same message id again leaves its row
        // holding the latest chat id and organization code.
        return -1 != getWritableDatabase().insertWithOnConflict("unread_message_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean deleteUnreadMessagesByChat(String chatId) {
        // True only when the chat had at least one unread row.
        return 0 < getWritableDatabase().delete("unread_message_", "chat_id_ = ?", new String[]{chatId});
    }

    public void deleteUnreadMessages(List<String> msgIds) {
        // Each id is deleted on its own, outside a transaction, so an exception partway leaves the
        // earlier deletions in place; an empty list does nothing.
        for (String msgId : msgIds) {
            getWritableDatabase().delete("unread_message_", "msg_id_ = ?", new String[]{msgId});
        }
    }

    private List<String> queryIds(String sql, String arg) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{arg});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        // A query with no matching rows returns an empty list, not null.
        return ids;
    }
}
