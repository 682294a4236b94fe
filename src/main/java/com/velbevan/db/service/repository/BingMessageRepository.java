/*
 * Keeps each bing's post message in bing_message_ as JSON plus its class name, so it can be
 * rebuilt as the same subclass. saveMessage writes rows, and the getters read them back through
 * fromRow. findExpiredMessageIds and deleteMessagesByIds let a caller first list old bings and
 * then remove them. getInstance hands out one shared instance.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.db.DatabaseWrapper;
import com.velbevan.db.service.BaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The bings' post messages in bing_message_, one for each bing.
 */
public class BingMessageRepository extends BaseDao {

    private static final BingMessageRepository INSTANCE = new BingMessageRepository();

    public static BingMessageRepository getInstance() {
        return INSTANCE;
    }

    public boolean saveMessage(Context context, BingPostMessage message) {
        ContentValues values = new ContentValues();
        values.put("bing_id_", message.mBingId);
        values.put("delivery_time_", message.deliveryTime);
        // The runtime class name is stored so that fromRow can rebuild the exact subclass, not
        // just BingPostMessage.
        values.put("class_", message.getClass().getName());
        values.put("data_", new Gson().toJson(message));
        // CONFLICT_REPLACE replaces a row that clashes on a unique key, so saving a bing again
        // overwrites it. The result is false only when the insert reports -1.
        return -1 != getWritableDatabase().insertWithOnConflict("bing_message_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every bing, newest first.
     */
    public List<BingPostMessage> getAllMessages(Context context) {
        List<BingPostMessage> messages = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select class_, data_ from bing_message_ order by delivery_time_ desc", null);
        try {
            while (cursor.moveToNext()) {
                // A row that fromRow cannot rebuild gives null and is skipped, so the list may
                // hold fewer bings than the table.
                BingPostMessage message = fromRow(cursor.getString(0), cursor.getString(1));
                if (null != message) {
                    messages.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** The bing's post message, null when it is not kept. */
    public BingPostMessage getMessage(String bingId) {
        Cursor cursor = getReadableDatabase().rawQuery("select class_, data_ from bing_message_ where bing_id_ = ?", new String[]{bingId});
        try {
            // Only the first matching row is read.
            return cursor.moveToNext() ? fromRow(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The bings sent longer ago than expireTime (ms).
     */
    public List<String> findExpiredMessageIds(long expireTime) {
        List<String> ids = new ArrayList<>();
        // Example: now = 1,000,000 and expireTime = 600,000 give a cutoff of 400,000, so bings
        // delivered before 400,000 are returned.
        String before = String.valueOf(System.currentTimeMillis() - expireTime);
        Cursor cursor = getReadableDatabase().rawQuery("select bing_id_ from bing_message_ where delivery_time_ < ?", new String[]{before});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    public void deleteMessagesByIds(List<String> bingIds) {
        DatabaseWrapper db = getWritableDatabase();
        // All deletes share one transaction. Without setTransactionSuccessful, as when a delete
        // throws, endTransaction rolls all of them back. bingIds must not be null.
        db.beginTransaction();
        try {
            for (String bingId : bingIds) {
                db.delete("bing_message_", "bing_id_ = ?", new String[]{bingId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null instead of throwing when the class is gone or the JSON does not parse, which
     * lets callers skip bad rows.
     */
    static <T> T fromRow(String className, String data) {
        try {
            return (T) new Gson().fromJson(data, Class.forName(className));
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
