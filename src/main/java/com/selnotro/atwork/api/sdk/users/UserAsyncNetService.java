/*
 * Builds the user-query URL from the login user's id and access token and runs the GET on the
 * AsyncTask thread pool. On that same background thread, a successful body is parsed into
 * QueryUserResponseJson. Back on the main thread, the listener either gets the parsed user or
 * hears the failure through ErrorDispatcher. The single shared instance keeps no state of its own.
 */
package com.selnotro.atwork.api.sdk.users;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.UserQueryTask;

/**
 * User queries run off the main thread; listeners hear the outcome on the main thread.
 */
public class UserAsyncNetService {

    private static final UserAsyncNetService INSTANCE = new UserAsyncNetService();

    public static UserAsyncNetService getInstance() {
        return INSTANCE;
    }

    /** Fetches the login user's profile; a null listener only refreshes it (UserQueryTask). */
    @SuppressLint("StaticFieldLeak")
    public void fetchLoginUserInfo(Context context, OnQueryUserListener listener) {
        // Without a listener no one would receive a result, so the work is handed to UserQueryTask
        // and no request is made here.
        if (listener == null) {
            UserQueryTask.getInstance().queryLoginUser(context);
            return;
        }
        // The background task captures only the application context, so an activity passed in is
        // not held while the request runs.
        final Context appContext = context.getApplicationContext();
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                // The template's placeholders are filled in order with the user id and then the
                // access token, so a changed URL template must keep that order.
                String url = String.format(ApiUrls.getInstance().getUserUrl(),
                        LoginUserInfo.getInstance().getLoginUserId(appContext),
                        LoginUserInfo.getInstance().getLoginUserAccessToken(appContext));
                NetResponse response = HttpClient.getInstance().get(url);
                if (response.isSuccess()) {
                    response.setResponseJson(JsonUtil.fromJson(response.requestTag, QueryUserResponseJson.class));
                }
                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // The cast below relies on responseJson having been set to QueryUserResponseJson
                // in doInBackground, which happens only when the HTTP call succeeded.
                if (response.isJsonSuccess()) {
                    listener.onSuccess(((QueryUserResponseJson) response.responseJson).user);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface OnQueryUserListener extends NetWorkFailListener {
        void onSuccess(User user);
    }

    public interface OnUserCallBackListener extends NetWorkFailListener {
        void onFetchUserDataSuccess(Object... result);
    }
}
