package com.selnotro.atwork.api.sdk.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.message.model.MessageHistoryQuery;
import com.selnotro.atwork.api.sdk.message.model.MessageHistoryState;
import com.selnotro.atwork.api.sdk.message.model.MessageResult;
import com.selnotro.atwork.api.sdk.message.model.OfflineMessageResponseJson;
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryResponse;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.MessageConvertUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.w6s.module.MessageTags;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Message calls run off the main thread.
 */
public class MessageAsyncNetService {

    /**
     * Asks the server to read a web page's title, summary and cover for sharing it as a link.
     */
    @SuppressLint("StaticFieldLeak")
    public static void parseUrlForShare(Context context, String url, OnParseUrlForShareListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                String api = String.format(ApiUrls.getInstance().getUrlParsingsUrl(),
                        LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                return HttpClient.getInstance().post(api, "{\"url\":" + JsonUtil.toJson(url) + "}");
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                ArticleItem item = response.isSuccess() && ResponseUtils.getStatus(response.requestTag) == 0
                        ? JsonUtil.fromJson(ResponseUtils.getResult(response.requestTag), ArticleItem.class) : null;
                if (item != null) {
                    listener.onParseSuccess(item);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The messages of the given types (comma separated) in one conversation, from the message
     * session id on (-1: from the start) or after the timestamp (-1: any time), read in the
     * direction given ("first_in": oldest first); at most size of them. Blocks: call it off the
     * main thread.
     */
    public static MessageResult queryMessages(Context context, String types, String excludedTypes, String direction, long sessionId, long timestamp,
                                              String domainId, ParticipantType participantType, String participantId, int size) {
        StringBuilder url = new StringBuilder(String.format(ApiUrls.getInstance().getOfflineMessagesUrl(), timestamp, size,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context)));
        url.append("&types=").append(types).append("&direction=").append(direction)
                .append("&participant_type=").append(participantType.name().toUpperCase())
                .append("&participant_id=").append(participantId).append("&participant_domain=").append(domainId);
        if (null != excludedTypes) {
            url.append("&excluded_types=").append(excludedTypes);
        }
        if (-1 != sessionId) {
            url.append("&begin=").append(sessionId);
        }
        NetResponse response = HttpClient.getInstance().getHttp(url.toString());
        MessageResult result = new MessageResult();
        result.response = response;
        OfflineMessageResponseJson responseJson = response.isSuccess() ? OfflineMessageResponseJson.createInstance(response.requestTag) : null;
        if (null != responseJson && 0 == responseJson.status) {
            result.success = true;
            result.count = responseJson.result.messages.length();
            result.messages = responseJson.toPostTypeMessage(context);
        }
        return result;
    }

    /**
     * One page of an app's message history, newest first, of the query's type, tag and keyword
     * (an empty one: any). Finished once the pages up to this one hold all that the server has.
     * Blocks: call it off the main thread.
     */
    public static MessageHistoryState queryMessageHistory(Context context, MessageHistoryQuery query) {
        String keyword;
        try {
            keyword = URLEncoder.encode(query.getKeyword(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String url = String.format(ApiUrls.getInstance().getQueryMessageHistoryUrl(), query.getAppId(), query.getOrgCode(),
                query.getPageIndex(), query.getPageSize(), query.getMessageType(), query.getTagId(), keyword,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().getHttp(url);
        MessageHistoryState state = new MessageHistoryState();
        state.setResponse(response);
        QueryMessageHistoryResponse responseJson = response.isSuccess() ? JsonUtil.fromJson(response.requestTag, QueryMessageHistoryResponse.class) : null;
        if (null != responseJson && null != responseJson.status && 0 == responseJson.status && null != responseJson.getResult()) {
            List<ChatPostMessage> messages = new ArrayList<>();
            if (null != responseJson.getResult().getMessages()) {
                for (JsonObject message : responseJson.getResult().getMessages()) {
                    PostTypeMessage parsed = MessageConvertUtil.parseMessage(message.toString());
                    if (parsed instanceof ChatPostMessage) {
                        messages.add((ChatPostMessage) parsed);
                    }
                }
            }
            state.setMessages(messages);
            state.setTotal(responseJson.getResult().getTotal());
            state.setFinished((query.getPageIndex() + 1) * query.getPageSize() >= responseJson.getResult().getTotal());
        }
        return state;
    }

    /** The tags the app puts on its messages, as the server has them; none when it cannot be asked. Blocks. */
    public static List<MessageTags> queryMessageTags(Context context, App app) {
        NetResponse response = HttpClient.getInstance().getHttp(String.format(ApiUrls.getInstance().getQueryMessageTagsUrl(), app.appId, app.orgId,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context)));
        List<MessageTags> tags = new ArrayList<>();
        if (response.isSuccess() && 0 == ResponseUtils.getStatus(response.requestTag)) {
            for (JsonElement tag : JsonParser.parseString(ResponseUtils.getResult(response.requestTag)).getAsJsonArray()) {
                MessageTags kept = new Gson().fromJson(tag, MessageTags.class);
                kept.appId = app.appId;
                kept.domainId = app.domainId;
                kept.orgId = app.orgId;
                tags.add(kept);
            }
        }
        return tags;
    }

    public interface OnParseUrlForShareListener extends NetWorkFailListener {
        void onParseSuccess(ArticleItem articleItem);
    }
}
