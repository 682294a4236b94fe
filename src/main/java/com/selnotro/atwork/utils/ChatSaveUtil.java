package com.selnotro.atwork.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.EventPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.data.SendMessageDataWrap;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.velbevan.cache.ChatMessageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/** Saving chat messages and their files, and the sizes shown for them. */
public class ChatSaveUtil {

    /** A file's size as the chat shows it: "512B", "1.5KB", "2.25MB". */
    public static String formatFileSize(long size) {
        return FileUtil.formatFileSize(size);
    }

    /** Stores the message and adds it to its chat's cached messages. */
    public static void saveMessage(ChatPostMessage message) {
        ChatDaoService.getInstance().saveMessage(BaseApplicationLike.baseContext, message);
        ChatMessageCache.getInstance().addMessage(message);
    }

    /** The message becomes its session's last one; it counts as read. */
    public static void updateSession(ChatPostMessage message) {
        SessionManager.getInstance().processMessage(message, false);
        ChatUtil.refreshChatList();
    }

    /** A saved message reaches the open chat and the session list. */
    public static void notifyMessage(ChatPostMessage message) {
        ChatMessageCache.getInstance().addMessage(message);
        ChatUtil.refresh();
    }

    /** A bing shows in its chat like a chat message. */
    public static void saveBingChatMessage(Context context, ChatPostMessage message, boolean isCurrentMessage) {
        saveMessage(message);
    }

    public static void notifyCurrentChat(ChatPostMessage message) {
        notifyMessage(message);
    }

    /**
     * Hands a message to the server (POST messages, as the app keeps it). Its receipt, the delivery
     * id and the server's time, goes to SendMessageDataWrap's handler for the message's kind: ack,
     * event, bing reply or chat message. A refused send leaves the message as it is.
     */
    @SuppressLint("StaticFieldLeak")
    public static void send(PostTypeMessage message) {
        String url = String.format(ApiUrls.getInstance().getSendMessageUrl(), LoginUserInfo.getInstance().getLoginUserAccessToken(BaseApplicationLike.baseContext));
        String json = new Gson().toJson(message);
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                return HttpClient.getInstance().postHttp(url, json);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                JsonObject answer = response.isSuccess() ? JsonParser.parseString(response.requestTag).getAsJsonObject() : null;
                if (null == answer || 0 != answer.get("status").getAsInt()) {
                    return;
                }
                JsonObject receipt = answer.getAsJsonObject("result");
                List<String> ids = new ArrayList<>(Collections.singletonList(receipt.get("delivery_id").getAsString()));
                SendMessageDataWrap wrap = SendMessageDataWrap.getInstance();
                if (message instanceof AckPostMessage) {
                    wrap.handleAcks(ids);
                } else if (message instanceof EventPostMessage) {
                    wrap.handleEvents(ids);
                } else if (ParticipantType.Bing == message.mToType) {
                    wrap.handleBingSent(ids);
                } else {
                    wrap.handleChatSent(ids, receipt.get("delivery_time").getAsLong());
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /** The name the sender sent with the message, else the known user's name, else the sender's id. */
    public static String getSenderName(Context context, PostTypeMessage message) {
        if (message instanceof ChatPostMessage && null != ((ChatPostMessage) message).mMyName) {
            return ((ChatPostMessage) message).mMyName;
        }
        User user = UserManager.getInstance().getUserById(message.from);
        return null == user ? message.from : user.getShowName();
    }
}
