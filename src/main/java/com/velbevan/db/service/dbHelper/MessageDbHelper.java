/*
 * Stores chat messages in message_ and rebuilds them with their concrete class. getContentValues
 * keys a message by delivery id, files it under the chat that getChatId derives, and serializes it
 * whole. fromData reads the body type from that JSON and lets getMessageClass pick the class to
 * deserialize into. Rows whose body type maps to no class read back as null, so callers must skip
 * nulls. onCreate builds the table and onUpgrade leaves it unchanged.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeGrabNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeRollbackNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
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
        // A discussion message's "to" is the discussion itself, so it names the chat whichever way
        // the message went.
        if (message instanceof ChatPostMessage && ((ChatPostMessage) message).isFromDiscussionChat()) {
            return message.to;
        }
        // Example: for a message with from "u1" and to "u2", the chat id is "u2" when chatSendType
        // is SENDER, otherwise "u1".
        return ChatSendType.SENDER == message.chatSendType ? message.to : message.from;
    }

    public static ContentValues getContentValues(PostTypeMessage message) {
        ContentValues values = new ContentValues();
        values.put("delivery_id_", message.deliveryId);
        values.put("chat_id_", getChatId(message));
        values.put("delivery_time_", message.deliveryTime);
        // data_ keeps the runtime class's fields, which fromData later reads back into the class
        // chosen by body type.
        values.put("data_", new Gson().toJson(message));
        return values;
    }

    /**
     * The message stored in data_, as the class of its body type; null for a kind the chat cannot
     * show (bing posts live in their own tables).
     */
    public static ChatPostMessage fromData(String data) {
        // Malformed JSON, or JSON that is not an object, throws here instead of returning null.
        JsonObject json = JsonParser.parseString(data).getAsJsonObject();
        // Without an mBodyType key the type is UnKnown, which getMessageClass maps to no class, so
        // the result is null.
        Class<? extends ChatPostMessage> type = getMessageClass(json.has("mBodyType") ? BodyType.toBodyType(json.get("mBodyType").getAsString()) : BodyType.UnKnown);
        // Parsing once into a JsonObject lets the body type be read before the class is known; the
        // same tree is then deserialized.
        return null == type ? null : new Gson().fromJson(json, type);
    }

    /**
     * Maps each body type the chat shows to its message class, and any other type, UnKnown
     * included, to null. A new body type needs a case here, or its stored messages read back as
     * null.
     */
    private static Class<? extends ChatPostMessage> getMessageClass(BodyType bodyType) {
        switch (bodyType) {
            case Text: return TextChatMessage.class;
            case Image: return ImageChatMessage.class;
            case File: return FileTransferChatMessage.class;
            case Voice: return VoiceChatMessage.class;
            case Video: return MicroVideoChatMessage.class;
            case Share: return ShareChatMessage.class;
            case Multipart: return MultipartChatMessage.class;
            case Sticker: return StickerChatMessage.class;
            case Article: return ArticleChatMessage.class;
            case System: return SystemChatMessage.class;
            case Voip: return VoipChatMessage.class;
            case BingConfirm: return BingConfirmChatMessage.class;
            case RedEnvelop: return RedEnvelopeChatMessage.class;
            case RedEnvelopGrabNotice: return RedEnvelopeGrabNoticeChatMessage.class;
            case RedEnvelopRollbackNotice: return RedEnvelopeRollbackNoticeChatMessage.class;
            default: return null;
        }
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_MESSAGE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
