/*
 * Stores bings and the messages of their conversations. Each public call hands its work to
 * DbExecutor and returns at once. Saves go through the bing and reply repositories. Read and undo
 * changes patch JSON fields of rows that are already stored, through
 * MessageRepository.updateJsonFields, keyed by delivery_id_ in bing_reply_ and by bing_id_ in
 * bing_message_. The single instance keeps no state of its own.
 */
package com.selnotro.atwork.modules.chat.dao;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReplyRepository;
import com.velbevan.db.service.repository.MessageRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import thread.pool.DbExecutor;

/**
 * Writes bings (bing_message_) and the messages of their conversations (bing_reply_) on the
 * database thread.
 */
public class BingDaoService {

    /**
     * Created eagerly when the class loads.
     */
    private static final BingDaoService INSTANCE = new BingDaoService();

    public static BingDaoService getInstance() {
        return INSTANCE;
    }

    /** A bing is kept as a bing and opens its conversation; any other message is a reply in one. */
    public void saveMessage(final Context context, final ChatPostMessage message) {
        DbExecutor.getInstance().execute(() -> store(context, message));
    }

    private static void store(Context context, ChatPostMessage message) {
        // There is no else: a bing is written as a bing here and then also as a reply in the next
        // step.
        if (message instanceof BingPostMessage) {
            BingMessageRepository.getInstance().saveMessage(context, (BingPostMessage) message);
        }
        BingReplyRepository.getInstance().saveReply(context, message);
    }

    public void updateMessages(List<? extends ChatPostMessage> messages) {
        // The list is copied before the task is queued, so the caller can add to or remove from
        // its own list without changing what gets written.
        final List<ChatPostMessage> copy = new ArrayList<>(messages);
        DbExecutor.getInstance().execute(() -> {
            for (ChatPostMessage message : copy) {
                // The repositories are given a null context on this path.
                store(null, message);
            }
        });
    }

    public void updateMessage(Context context, ChatPostMessage message) {
        // Same as saveMessage: the row is written again in full.
        saveMessage(context, message);
    }

    public void updateBingMessage(Context context, ChatPostMessage message) {
        saveMessage(context, message);
    }

    public void insertReply(final Context context, final ChatPostMessage message) {
        DbExecutor.getInstance().execute(() -> BingReplyRepository.getInstance().saveReply(context, message));
    }

    public void updateReplyMessage(Context context, ChatPostMessage message) {
        // Same as insertReply.
        insertReply(context, message);
    }

    /** Stores the read status the messages have now. */
    public void updateRead(List<? extends ChatPostMessage> messages) {
        // Each message queues its own task, in list order.
        for (ChatPostMessage message : messages) {
            updateReadStatus(null, message);
        }
    }

    public void updateReadStatus(Context context, final ChatPostMessage message) {
        // The fields and ids are built on the caller's thread from the read status the message has
        // now; the queued task writes those values later.
        final JsonObject fields = readFields(message.read);
        final List<String> ids = Collections.singletonList(message.deliveryId);
        DbExecutor.getInstance().execute(() -> {
            MessageRepository.updateJsonFields("bing_reply_", "delivery_id_", ids, fields);
            if (message instanceof BingPostMessage) {
                // A bing also has its row in bing_message_ patched, keyed by its bing id.
                MessageRepository.updateJsonFields("bing_message_", "bing_id_", Collections.singletonList(((BingPostMessage) message).mBingId), fields);
            }
        });
    }

    /** The bing's receipt came back: the bing counts as read by its receivers. */
    public void markRoomRead(final String bingId) {
        final JsonObject fields = readFields(ReadStatus.AbsolutelyRead);
        // AbsolutelyRead is stored on the bing's own row only; its replies are not touched.
        DbExecutor.getInstance().execute(() -> MessageRepository.updateJsonFields("bing_message_", "bing_id_", Collections.singletonList(bingId), fields));
    }

    /** The unread messages of the bing's conversation are read here. */
    public void markRepliesRead(final String bingId) {
        final JsonObject fields = readFields(ReadStatus.LocalRead);
        DbExecutor.getInstance().execute(() -> {
            List<String> unreadIds = new ArrayList<>();
            // The query reads every reply of the bing on the database thread, with a fresh Gson
            // for each row.
            Cursor cursor = BaseDao.getReadableDatabase().rawQuery("select delivery_id_, data_ from bing_reply_ where bing_id_ = ?", new String[]{bingId});
            try {
                while (cursor.moveToNext()) {
                    JsonObject data = new Gson().fromJson(cursor.getString(1), JsonObject.class);
                    // A row with no read field counts as unread; for example, one stored as
                    // LocalRead is skipped.
                    if (!data.has("read") || ReadStatus.Unread.name().equals(data.get("read").getAsString())) {
                        unreadIds.add(cursor.getString(0));
                    }
                }
            } finally {
                cursor.close();
            }
            // Every match is patched in one call after the cursor is closed, and each one gets
            // LocalRead.
            MessageRepository.updateJsonFields("bing_reply_", "delivery_id_", unreadIds, fields);
        });
    }

    /** The replies the event undoes become undone at the event's time. */
    public void undoMessages(Context context, final BingUndoEventMessage message) {
        final JsonObject fields = new JsonObject();
        // The undone rows get UnDo, with the event's deliveryTime stored as undoSuccessTime.
        fields.addProperty("chatStatus", ChatStatus.UnDo.name());
        fields.addProperty("undoSuccessTime", message.deliveryTime);
        // The ids are copied now, so the queued task uses the event's ids as they were at this
        // call.
        final List<String> ids = new ArrayList<>(message.mEnvIds);
        DbExecutor.getInstance().execute(() -> MessageRepository.updateJsonFields("bing_reply_", "delivery_id_", ids, fields));
    }

    /**
     * For example, LocalRead gives the object {"read":"LocalRead"}.
     */
    private static JsonObject readFields(ReadStatus status) {
        JsonObject fields = new JsonObject();
        fields.addProperty("read", status.name());
        return fields;
    }
}
