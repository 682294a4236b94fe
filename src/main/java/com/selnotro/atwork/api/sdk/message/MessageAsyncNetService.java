package com.selnotro.atwork.api.sdk.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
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

    public interface OnParseUrlForShareListener extends NetWorkFailListener {
        void onParseSuccess(ArticleItem articleItem);
    }
}
