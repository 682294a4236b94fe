package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.MessageDbHelper;
import com.velbevan.db.service.dbHelper.UserDbHelper;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages in message_, and the users in user_ that the chats show.
 */
public class MessageRepository extends BaseDao {

    private static final MessageRepository INSTANCE = new MessageRepository();

    public static MessageRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Inserts all messages in one transaction; a message with a known delivery id replaces the old
     * row. Any exception rolls the whole batch back and returns false.
     */
    public boolean batchInsertMessages(List<? extends PostTypeMessage> messages) {
        DatabaseWrapper database = getWritableDatabase();
        try {
            database.beginTransaction();
            for (PostTypeMessage message : messages) {
                database.insertWithOnConflict("message_", null, MessageDbHelper.getContentValues(message), SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return false;
    }

    public int queryMessageCount(String chatId) {
        Cursor cursor = getReadableDatabase().rawQuery("select count(*) from message_ where chat_id_ = ?", new String[]{chatId});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The stored messages of a chat, oldest first; kinds the chat cannot show are left out.
     */
    public List<ChatPostMessage> queryMessages(String chatId) {
        List<ChatPostMessage> messages = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select data_ from message_ where chat_id_ = ? order by delivery_time_", new String[]{chatId});
        try {
            while (cursor.moveToNext()) {
                ChatPostMessage message = MessageDbHelper.fromData(cursor.getString(0));
                if (null != message) {
                    messages.add(message);
                }
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** Removes the stored messages of those delivery ids. */
    public int deleteMessages(List<String> deliveryIds) {
        int deleted = 0;
        for (String deliveryId : deliveryIds) {
            deleted += getWritableDatabase().delete("message_", "delivery_id_ = ?", new String[]{deliveryId});
        }
        return deleted;
    }

    /**
     * Sets the server's delivery time on the stored message; false when no message has that id.
     */
    public boolean updateDeliveryTime(String deliveryId, long deliveryTime) {
        ContentValues values = new ContentValues();
        values.put("delivery_time_", deliveryTime);
        return 0 < getWritableDatabase().update("message_", values, "delivery_id_ = ?", new String[]{deliveryId});
    }

    /**
     * Sets the given fields in the stored JSON of each message; ids with no stored message are
     * skipped. Returns how many messages changed.
     */
    public int updateMessageFields(List<String> deliveryIds, JsonObject fields) {
        return updateJsonFields("message_", "delivery_id_", deliveryIds, fields);
    }

    /**
     * Sets the given fields in the JSON kept in data_ of each row of table whose idColumn holds
     * one of the ids. Returns how many rows changed.
     */
    public static int updateJsonFields(String table, String idColumn, List<String> ids, JsonObject fields) {
        int changed = 0;
        for (String id : ids) {
            Cursor cursor = getReadableDatabase().rawQuery("select data_ from " + table + " where " + idColumn + " = ?", new String[]{id});
            String data;
            try {
                data = cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
            if (null == data) {
                continue;
            }
            JsonObject row = JsonParser.parseString(data).getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> field : fields.entrySet()) {
                row.add(field.getKey(), field.getValue());
            }
            ContentValues values = new ContentValues();
            values.put("data_", row.toString());
            changed += getWritableDatabase().update(table, values, idColumn + " = ?", new String[]{id});
        }
        return changed;
    }

    /**
     * The chats whose text messages hold the keyword, in any case, with how many of their
     * messages do, the chat with the newest match first.
     */
    public java.util.LinkedHashMap<String, Integer> searchTextMessageChats(String keyword) {
        java.util.LinkedHashMap<String, Integer> counts = new java.util.LinkedHashMap<>();
        String lower = keyword.toLowerCase(java.util.Locale.ROOT);
        Cursor cursor = getReadableDatabase().rawQuery("select chat_id_, data_ from message_ where data_ like ? order by delivery_time_ desc", new String[]{"%" + keyword + "%"});
        try {
            while (cursor.moveToNext()) {
                JsonElement text = JsonParser.parseString(cursor.getString(1)).getAsJsonObject().get("text");
                if (null != text && text.isJsonPrimitive() && text.getAsString().toLowerCase(java.util.Locale.ROOT).contains(lower)) {
                    Integer count = counts.get(cursor.getString(0));
                    counts.put(cursor.getString(0), null == count ? 1 : count + 1);
                }
            }
        } finally {
            cursor.close();
        }
        return counts;
    }

    /** The starred contacts: the users of the type 2 relationships (contacts the user added). */
    public List<User> getStarUserList() {
        return queryUsers("select data_ from user_ where user_id_ in (select user_id_ from relationship_ where type_ = ?)", new String[]{"2"});
    }

    public List<User> queryUsers() {
        return queryUsers("select data_ from user_", new String[0]);
    }

    /**
     * The stored users among the given ids; ids with no stored user are left out.
     */
    public List<User> queryUsers(List<String> userIds) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < userIds.size(); i++) {
            marks.append(0 == i ? "?" : ",?");
        }
        return queryUsers("select data_ from user_ where user_id_ in (" + marks + ")", userIds.toArray(new String[0]));
    }

    private List<User> queryUsers(String sql, String[] args) {
        List<User> users = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                users.add(UserDbHelper.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return users;
    }
}
