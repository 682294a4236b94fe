/*
 * Fetches tickets and temporary tokens for the login user, either blocking or on the AsyncTask
 * thread pool with a listener. Every ticket call goes through requestUserTicket, which posts an
 * empty JSON object with a timeout and parses a ticket response on HTTP success. The token call
 * posts directly, without a timeout. Each URL carries the access token read from LoginUserInfo at
 * the moment of the call, and async results arrive on the main thread, with failures going through
 * ErrorDispatcher.
 */
package com.selnotro.atwork.api.sdk.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.cordova.responseJson.UserTicketResponseJSON;
import com.selnotro.atwork.api.sdk.cordova.responseJson.UserTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Tickets and temporary tokens that web apps use to prove the login user to their own servers.
 */
public class CordovaAsyncNetService {

    /** Path of the ticket call under the API address; %s is the access token. */
    public static final String GET_USER_TICKET = "tickets?access_token=%s";

    /**
     * Unlike the ticket path, this one is private and is always appended to the API address.
     */
    private static final String GET_USER_TOKEN = "temporary-tokens?access_token=%s";

    private final Context context;

    public CordovaAsyncNetService(Context context) {
        // Keeps the application context, which accessToken reads for every request.
        this.context = context.getApplicationContext();
    }

    /** Blocking: asks for a new ticket at api (a path under the API address, or a full URL). */
    public NetResponse requestUserTicket(Context context, String api, int timeout) {
        // A value starting with "http" is used as it is; anything else is appended to the API
        // address, so "tickets?access_token=abc" becomes the API address followed by that path.
        String url = api.startsWith("http") ? api : ApiUrls.getInstance().getApiAddress() + api;
        // The body is always an empty JSON object, and the timeout is passed through unchanged;
        // both callers in this class give 15000.
        NetResponse response = HttpClient.getInstance().postWithTimeout(url, "{}", timeout);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, UserTicketResponseJSON.class));
        }
        return response;
    }

    /** Blocking: a new ticket, or "" when none could be had. */
    public String getTicketSync() {
        // Builds the ticket path with the current token and waits for the answer on the calling
        // thread.
        NetResponse response = requestUserTicket(context, String.format(GET_USER_TICKET, accessToken()), 15000);
        if (response.isJsonSuccess()) {
            String ticket = ((UserTicketResponseJSON) response.responseJson).getTicketId();
            // A null ticket id is also turned into "", so callers see a single empty value for
            // every kind of failure.
            return ticket == null ? "" : ticket;
        }
        return "";
    }

    @SuppressLint("StaticFieldLeak")
    public void getUserTicket(GetUserTicketListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                // Same request as getTicketSync, but run on a pool thread so the main thread is
                // not blocked.
                return requestUserTicket(context, String.format(GET_USER_TICKET, accessToken()), 15000);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    // Unlike getTicketSync, this passes a null ticket id to the listener as null.
                    listener.getUserTicketSuccess(((UserTicketResponseJSON) response.responseJson).getTicketId());
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("StaticFieldLeak")
    public void getUserToken(GetUserTokenListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                // The temporary-token path is joined here with no "http" check and posted without
                // a timeout.
                String url = ApiUrls.getInstance().getApiAddress() + String.format(GET_USER_TOKEN, accessToken());
                NetResponse response = HttpClient.getInstance().post(url, "{}");
                if (response.isSuccess()) {
                    response.setResponseJson(JsonUtil.fromJson(response.requestTag, UserTokenResponseJSON.class));
                }
                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    listener.getUserTokenSuccess(((UserTokenResponseJSON) response.responseJson).getTemporaryToken());
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Read fresh on each call rather than cached, so a token that changes between calls is picked
     * up.
     */
    private String accessToken() {
        return LoginUserInfo.getInstance().getLoginUserAccessToken(context);
    }

    public interface GetUserTicketListener extends NetWorkFailListener {
        void getUserTicketSuccess(String userTicket);
    }

    public interface GetUserTokenListener extends NetWorkFailListener {
        void getUserTokenSuccess(String userToken);
    }
}
