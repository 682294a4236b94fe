/*
 * Posts a confirmation of the agreement for a user and reports the outcome to a listener. Both
 * public entry points end in sign: one passes the stored login user's id and access token, the
 * other passes the literal id "me" with a token from the caller. sign runs the POST on the
 * AsyncTask thread pool and parses the common response fields only when the HTTP call succeeded.
 * On the main thread it then calls onSuccess or hands the response to ErrorDispatcher.
 */
package com.selnotro.atwork.api.sdk.agreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Records that the user confirmed the agreement, as the login user or, before login, with the
 * token the login step handed out.
 */
public class AgreementSignApi {

    public static void signAgreement(Context context, BaseCallBackNetWorkListener listener) {
        sign(LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context), listener);
    }

    public static void signAgreementWithToken(Context context, String token, BaseCallBackNetWorkListener listener) {
        // No stored login user is read here: the URL gets the literal "me" for the user id and the
        // caller's token.
        sign("me", token, listener);
    }

    @SuppressLint("StaticFieldLeak")
    private static void sign(String userId, String token, BaseCallBackNetWorkListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                // The agreement URL template takes the user id first and the token second, so the
                // arguments must stay in that order.
                String url = String.format(ApiUrls.getInstance().getAgreementUrl(), userId, token);
                NetResponse response = HttpClient.getInstance().post(url, "{\"confirmed\":true}");
                if (response.isSuccess()) {
                    // Parsing runs only on HTTP success, and reads the response text carried in
                    // requestTag as the common response fields.
                    response.setResponseJson(JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class));
                }
                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // onPostExecute runs on the main thread, so both the listener and ErrorDispatcher
                // are called there.
                if (response.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
