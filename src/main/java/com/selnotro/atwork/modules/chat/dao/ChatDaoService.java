package com.selnotro.atwork.modules.chat.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.db.service.repository.SessionRepository;
import com.velbevan.db.service.repository.UnreadMessageRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import thread.pool.DbExecutor;

/**
 * Writes chat messages and sessions on the database thread, so the screens and the message
 * handling never wait for the database.
 */
public class ChatDaoService {

    private static final ChatDaoService INSTANCE = new ChatDaoService();

    public static ChatDaoService getInstance() {
        return INSTANCE;
    }

    public void saveMessage(Context context, ChatPostMessage message) {
        updateMessages(Collections.singletonList(message));
    }

    public void updateMessage(Context context, ChatPostMessage message) {
        updateMessages(Collections.singletonList(message));
    }

    public void updateMessage(ChatPostMessage message) {
        updateMessages(Collections.singletonList(message));
    }

    /** Each message replaces its stored row, all in one transaction; then the open chat reads them again. */
    public void updateMessages(List<? extends ChatPostMessage> messages) {
        final List<ChatPostMessage> copy = new ArrayList<>(messages);
        DbExecutor.getInstance().execute(() -> {
            MessageRepository.getInstance().batchInsertMessages(copy);
            ChatUtil.refresh();
        });
    }

    public void saveSession(final Session session) {
        DbExecutor.getInstance().execute(() -> SessionRepository.getInstance().saveSession(session));
    }

    /** The stored messages the event undoes become undone at the event's time; then the open chat reads them again. */
    public void undoMessage(Context context, final UndoEventMessage message) {
        final JsonObject fields = new JsonObject();
        fields.addProperty("chatStatus", ChatStatus.UnDo.name());
        fields.addProperty("undoSuccessTime", message.deliveryTime);
        DbExecutor.getInstance().execute(() -> {
            MessageRepository.getInstance().updateMessageFields(message.mEnvIds, fields);
            ChatUtil.refresh();
        });
    }

    /** Stores the message's read status; a message no longer unread leaves unread_message_. */
    public void updateReadStatus(Context context, final ChatPostMessage message) {
        final JsonObject fields = new JsonObject();
        fields.add("read", new Gson().toJsonTree(message.read));
        final List<String> ids = Collections.singletonList(message.deliveryId);
        DbExecutor.getInstance().execute(() -> {
            MessageRepository.getInstance().updateMessageFields(ids, fields);
            if (ReadStatus.Unread != message.read) {
                UnreadMessageRepository.getInstance().deleteUnreadMessages(ids);
            }
        });
    }
}
