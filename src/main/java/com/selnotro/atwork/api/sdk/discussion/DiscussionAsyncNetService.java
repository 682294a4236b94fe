/*
 * Wraps discussion network calls in AsyncTasks run on the shared AsyncTaskExecutor pool, so
 * blocking HTTP work happens in doInBackground and listeners are called from onPostExecute. Two
 * methods hand the request to the DiscussionSyncNetService singleton and map isJsonSuccess onto
 * the listener's success or networkFail callback. The read/unread query instead builds its own URL
 * from the login user id and access token. One eagerly created instance is reached through
 * getInstance, and the nested interfaces define the callbacks, several of them adding the
 * NetWorkFailListener failure path.
 */
package com.selnotro.atwork.api.sdk.discussion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionSettingsRequest;
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionSettingsResponse;
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryReadOrUnreadResponseJson;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.google.gson.Gson;

import java.util.List;

import thread.pool.AsyncTaskExecutor;

public class DiscussionAsyncNetService {
    private static DiscussionAsyncNetService instance = new DiscussionAsyncNetService();

    private DiscussionAsyncNetService() {
    }

    public static DiscussionAsyncNetService getInstance() {
        return instance;
    }


    /**
     * The listener gets the settings when the JSON status is a success, else the failure.
     */
    public void getUserConversations(final Context context, final String discussionId, UserSyncNetService.GetUserConversationsListener listener) {
        // The anonymous task holds context and listener until it finishes; executeOnExecutor runs
        // it on the shared pool instead of the default serial executor.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {
                return DiscussionSyncNetService.getInstance().getDiscussionDetail(context, discussionId);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // A null listener still lets the request run; only its outcome is dropped.
                if (listener == null) {
                    return;
                }

                if (response.isJsonSuccess()) {
                    // The settings are parsed a second time from the raw text in requestTag into
                    // DiscussionSettingsResponse, because the sync call only attached a
                    // BasicResponseJSON.
                    String json = ResponseUtils.getResultJson(response.requestTag);
                    DiscussionSettingsResponse discussionSettingsResponse = new Gson().fromJson(json, DiscussionSettingsResponse.class);
                    listener.getConversationsSuccess(discussionSettingsResponse);
                } else {
                    listener.networkFail(response.httpStatus, response.errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    @SuppressLint("StaticFieldLeak")
    public void queryReadOrUnread(final Context  context, final String readUnreadTag,final String discussionId,
                                  final DiscussionQueryReadUnreadListener listener) {
        new AsyncTask<Void, Void, NetResponse>(){
            @Override
            protected NetResponse doInBackground(Void... voids) {

                String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
                // The accessToken field is read straight off the object getLoginToken returns, so
                // a login token must already be stored.
                String token = LoginUserInfo.getInstance().getLoginToken(context).accessToken;

                // The template is filled with user id, discussion id and token in that order, and
                // the status filter is then appended to the end of the string.
                String url = String.format(ApiUrls.getInstance().getQueryReadOrUnreadUrl(), loginUserId,  discussionId , token);
                // For "read" (any case) the URL ends in READ, for "unread" in RECEIVED,UNRECEIVED;
                // any other tag leaves the URL without a suffix.
                if ("read".equalsIgnoreCase(readUnreadTag)) {
                    url += "READ";
                } else if ("unread".equalsIgnoreCase(readUnreadTag)) {
                    url += "RECEIVED,UNRECEIVED";
                }
                NetResponse netResponse = HttpClient.getInstance().getHttp(url);
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                // Only an HTTP success whose parsed status is 0 reaches the listener; every other
                // outcome returns without any callback.
                if (netResponse.isSuccess()) {
                    String tag = netResponse.requestTag;
                    Gson gson = new Gson();
                    QueryReadOrUnreadResponseJson json = gson.fromJson(tag, QueryReadOrUnreadResponseJson.class);
                    if (json != null && json.status == 0) {
                        listener.success(json.resultJsonList);
                    }
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    public void setUserConversations(final  Context context, final String discussionId, final DiscussionSettingsRequest discussionSettings,
                                     final UserSyncNetService.OnUserConversationsListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {
                // The settings object is serialized with JsonUtil here and posted through the sync
                // service's update call.
                return DiscussionSyncNetService.getInstance().updateDiscussionSettings(context, discussionId, JsonUtil.toJson(discussionSettings));
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (listener == null) {
                    return;
                }

                if (response.isJsonSuccess()) {
                    listener.onSetConversationsSuccess();
                } else {
                    listener.networkFail(response.httpStatus, response.errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Receives the per-user entries parsed from the read/unread query once its status is 0.
     */
    public interface DiscussionQueryReadUnreadListener {
        void success(List<QueryReadOrUnreadResponseJson.QueryReadUnreadResultJson> resultJsons);
    }

    public interface OnDiscussionListListener {
        void onDiscussionSuccess(List<Discussion> discussions);
    }


    /**
     * Adds a success callback carrying one discussion to the network failure callback it inherits.
     */
    public interface OnQueryDiscussionListener extends NetWorkFailListener {
        void onSuccess(Discussion discussion);
    }

    public interface OnCreateDiscussionListener extends NetWorkFailListener {
        void onDiscussionSuccess(Discussion discussion);
    }

    public interface HandledResultListener extends NetWorkFailListener {
        void success();
    }
}
