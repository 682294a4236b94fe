/*
 * Keeps the messages of each bing's conversation in bing_reply_ and pages them back. saveReply
 * stores each message as its class name plus its Gson JSON, filed under a bing id. getRepliesTo
 * reads one page of those rows and rebuilds them through BingMessageRepository.fromRow.
 * getReplyMessageIds and deleteRepliesTo work on all rows of a bing at once.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.db.DatabaseWrapper;
import com.velbevan.db.service.BaseDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages of the bings' conversations in bing_reply_: replies, confirmations, and the post
 * that opened it.
 */
public class BingReplyRepository extends BaseDao {

    /** How many messages one load brings. */
    private static final int PAGE_SIZE = 20;

    private static final BingReplyRepository INSTANCE = new BingReplyRepository();

    public static BingReplyRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the message under the bing it belongs to: a post under its own bing id, a reply under
     * the bing it was sent to.
     */
    public boolean saveReply(Context context, ChatPostMessage message) {
        ContentValues values = new ContentValues();
        values.put("delivery_id_", message.deliveryId);
        // A BingPostMessage is filed under its own mBingId; any other message is filed under its
        // to field, so replies and the opening post land under the same bing id.
        values.put("bing_id_", message instanceof BingPostMessage ? ((BingPostMessage) message).mBingId : message.to);
        values.put("delivery_time_", message.deliveryTime);
        // The class name is kept beside the JSON so BingMessageRepository.fromRow can later
        // rebuild the row as the same message type.
        values.put("class_", message.getClass().getName());
        values.put("data_", new Gson().toJson(message));
        // Returns false only when insertWithOnConflict reports -1; a row that clashes with a
        // unique key replaces the stored one.
        return -1 != getWritableDatabase().insertWithOnConflict("bing_reply_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * One page of the bing's messages sent before earlyTime (-1: the newest), oldest first.
     */
    public List<ChatPostMessage> getRepliesTo(Context context, String bingId, long earlyTime) {
        List<ChatPostMessage> messages = new ArrayList<>();
        // -1 becomes Long.MAX_VALUE, so the first page has no upper time bound. Example: earlyTime
        // -1 returns the 20 newest messages; passing the delivery time of the first message of
        // that page then returns the 20 before it.
        String before = String.valueOf(-1 == earlyTime ? Long.MAX_VALUE : earlyTime);
        Cursor cursor = getReadableDatabase().rawQuery("select class_, data_ from bing_reply_ where bing_id_ = ? and delivery_time_ < ? order by delivery_time_ desc limit " + PAGE_SIZE,
                new String[]{bingId, before});
        try {
            while (cursor.moveToNext()) {
                // Rows that fromRow cannot rebuild come back as null and are dropped, so a page
                // can hold fewer than PAGE_SIZE messages.
                ChatPostMessage message = BingMessageRepository.fromRow(cursor.getString(0), cursor.getString(1));
                if (null != message) {
                    messages.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        // The query reads newest first so that the limit keeps the most recent rows; reversing
        // then puts the page oldest first.
        Collections.reverse(messages);
        return messages;
    }

    public List<String> getReplyMessageIds(String bingId) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select delivery_id_ from bing_reply_ where bing_id_ = ?", new String[]{bingId});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    public void deleteRepliesTo(List<String> bingIds) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String bingId : bingIds) {
                db.delete("bing_reply_", "bing_id_ = ?", new String[]{bingId});
            }
            // All listed bing ids are deleted in one transaction: either every listed bing loses
            // its rows, or on an exception none does.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
