/*
 * Android-side wrapper over AuthRequests that delivers results to listener callbacks. Most methods
 * run the blocking request in an AsyncTask on the shared thread pool. In onPostExecute, on the
 * main thread, they pass the typed reply to the listener when isJsonSuccess holds, or hand the
 * NetResponse to ErrorDispatcher otherwise. loginEndpoint is the exception and runs entirely on
 * the caller's thread. The stored application context serves the background calls, while
 * authenticate uses the context it is given.
 */
package com.selnotro.atwork.api.sdk.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.auth.model.AuthResponseJson;
import com.selnotro.atwork.api.sdk.auth.model.LoginEndpointPostJson;
import com.selnotro.atwork.api.sdk.auth.model.LoginEndpointResponseJSON;
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionListResponseJson;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.users.responseJson.ContactSyncResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

import java.util.List;

public class LoginAsyncNetService {

    private Context context;

    public LoginAsyncNetService(Context context) {
        // Keeping only the application context avoids holding an Activity for as long as this
        // service lives.
        this.context = context.getApplicationContext();
    }

    /**
     * 登录认证
     */
    @SuppressLint("StaticFieldLeak")
    public void authenticate(final Context context, final String account, final String password, final OnAuthListener listener) {

        new AsyncTask<String, Double, NetResponse>() {
            @Override
            protected NetResponse doInBackground(String... params) {
                return AuthRequests.auth(context, account, password);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    listener.onAuth(((AuthResponseJson) response.responseJson).authenticated);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 提交登录公网判断
     */
    @SuppressLint("StaticFieldLeak")
    public void loginEndpoint(final LoginEndpointPostJson json, final EndpointListener listener) {

        // No AsyncTask here: the request and the listener callback both run synchronously on the
        // calling thread.
        NetResponse response = AuthRequests.postLoginEndpoint(context, json);
        LoginEndpointResponseJSON endpointResponse = (LoginEndpointResponseJSON)(response.responseJson);

        // Success needs a parsed reply, a non-null endpointInfo and isValid. The endpoint is saved
        // before endpointSuccess fires, so the listener can read it. A failed HTTP call leaves
        // responseJson null and falls through to ErrorDispatcher.
        if (endpointResponse != null
                && endpointResponse.endpointInfo != null && endpointResponse.isValid()) {

            endpointResponse.save(context);
            listener.endpointSuccess();
        } else {
            ErrorDispatcher.dispatch(response, listener);
        }
    }

    /**
     * Both listener types extend NetWorkFailListener so that ErrorDispatcher can report failures
     * to them.
     */
    public interface OnAuthListener extends NetWorkFailListener {
        void onAuth(boolean result);
    }

    public interface EndpointListener extends NetWorkFailListener {
        void endpointSuccess();
    }

    @SuppressLint("StaticFieldLeak")
    public void getDiscussionList(final BaseNetWorkListener<List<Discussion>> listener) {

        new AsyncTask<String, Double, NetResponse>() {
            @Override
            protected NetResponse doInBackground(String... params) {
                return AuthRequests.queryDiscussions(context);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    DiscussionListResponseJson discussionList = (DiscussionListResponseJson)(response.responseJson);
                    // Only the list in result is passed on, not the wrapping response.
                    listener.onSuccess(discussionList.result);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("StaticFieldLeak")
    public void syncContacts(final BaseNetWorkListener<ContactSyncResponse> listener) {

        new AsyncTask<String, Double, NetResponse>() {
            @Override
            protected NetResponse doInBackground(String... params) {
                return AuthRequests.querySyncContacts(context);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    ContactSyncResponse contactSync = (ContactSyncResponse) (response.responseJson);
                    // Unlike the discussion list, the whole parsed response is handed to the
                    // listener.
                    listener.onSuccess(contactSync);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
