package com.selnotro.atwork.api.sdk.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.message.model.MessageResult;
import com.selnotro.atwork.api.sdk.message.model.OfflineMessageResponseJson;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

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

    public interface OnParseUrlForShareListener extends NetWorkFailListener {
        void onParseSuccess(ArticleItem articleItem);
    }
}
