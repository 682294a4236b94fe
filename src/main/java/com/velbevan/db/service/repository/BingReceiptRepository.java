/*
 * Stores and reads bing confirmations in the bing_receipt_ table through one shared instance.
 * saveReceipts writes a batch of ReceiptMessage rows inside a single transaction. getSenders reads
 * back, in timestamp order, the users who confirmed one message id.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirmations of bings in bing_receipt_: who confirmed which bing.
 */
public class BingReceiptRepository extends BaseDao {

    private static final BingReceiptRepository INSTANCE = new BingReceiptRepository();

    public static BingReceiptRepository getInstance() {
        return INSTANCE;
    }

    public boolean saveReceipts(List<ReceiptMessage> receipts) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ReceiptMessage receipt : receipts) {
                ContentValues values = new ContentValues();
                values.put("msg_id_", receipt.msgId);
                values.put("receive_from_", receipt.receiveFrom);
                values.put("timestamp_", receipt.timestamp);
                // CONFLICT_REPLACE means a receipt that clashes with a unique or primary key of
                // the table replaces the stored row instead of failing the batch.
                db.insertWithOnConflict("bing_receipt_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Marking success before endTransaction commits every row together. If any insert
            // throws, this step is skipped, endTransaction rolls the whole batch back, and the
            // exception passes to the caller instead of the true below.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * The users who confirmed the bing, earliest first.
     */
    public List<String> getSenders(String msgId) {
        List<String> senders = new ArrayList<>();
        // A message id with no stored receipts gives an empty list, not null.
        Cursor cursor = getReadableDatabase().rawQuery("select receive_from_ from bing_receipt_ where msg_id_ = ? order by timestamp_", new String[]{msgId});
        try {
            while (cursor.moveToNext()) {
                senders.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return senders;
    }
}
