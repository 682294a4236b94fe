package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates message_, the chat messages by delivery id and chat; the whole message is kept as JSON in data_.
 */
public class MessageDbHelper implements DBHelper {

    private final static String CREATE_MESSAGE = "create table message_ ( delivery_id_ text primary key "
            + ",chat_id_ text "
            + ",delivery_time_ integer "
            + ",data_ text "
            + " ) ";

    /**
     * The chat a message belongs to: a discussion's id, else the other party of the user chat.
     */
    public static String getChatId(PostTypeMessage message) {
        if (message instanceof ChatPostMessage && ((ChatPostMessage) message).isFromDiscussionChat()) {
            return message.to;
        }
        return ChatSendType.SENDER == message.chatSendType ? message.to : message.from;
    }

    public static ContentValues getContentValues(PostTypeMessage message) {
        ContentValues values = new ContentValues();
        values.put("delivery_id_", message.deliveryId);
        values.put("chat_id_", getChatId(message));
        values.put("delivery_time_", message.deliveryTime);
        values.put("data_", new Gson().toJson(message));
        return values;
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_MESSAGE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
