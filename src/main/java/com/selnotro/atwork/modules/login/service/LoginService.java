/*
 * Logs a user in off the main thread and routes the server's answer to a LoginNetListener. Both
 * public login methods wrap their network call in a Call and pass it, with the account and
 * password, to request. request runs the call on the shared AsyncTask thread pool and hands the
 * response back on the main thread to onResponse. onResponse tries three readings in turn: a login
 * token, which is stored as the logged-in user's; a device-authorisation answer; and otherwise an
 * error, which goes to ErrorDispatcher with networkFail as the callback.
 */
package com.selnotro.atwork.modules.login.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResponse;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.auth.model.LoginWithFaceBioRequest;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.modules.login.listener.LoginNetListener;

/**
 * Logs a user in: asks the server for a login token, keeps it (with the account) as the logged-in
 * user's, and tells the listener how it went. A server that first wants this device authorised
 * for the account answers with that account, which goes to loginDeviceNeedAuth.
 */
public class LoginService {

    private final Context context;

    public LoginService(Context context) {
        // The application context is kept rather than the caller's, because the background task
        // and its result handling still use it after the calling screen may be gone.
        this.context = context.getApplicationContext();
    }

    /** Logs in with an account and its password. */
    public void login(final String username, final String password, LoginNetListener listener) {
        // The grant type "password" and the null last argument go to AuthRequests as they are. The
        // password is also carried to onResponse, so it can be stored with the account or
        // pre-filled for device authorisation.
        request(username, password, () -> AuthRequests.loginByToken(context, username, password, "password", null), listener);
    }

    /** Logs in with the face photo that the face detection took. */
    public void login(final LoginWithFaceBioRequest request, LoginNetListener listener) {
        // No password exists on this path, so null is carried along. On success the user is stored
        // without one, and a device-authorisation answer gets an empty pre-input password.
        request(request.username, null, () -> AuthRequests.loginWithFaceBio(context, request), listener);
    }

    /**
     * Defers the network call so that request can run it on a worker thread.
     */
    private interface Call {
        NetResponse run();
    }

    @SuppressLint("StaticFieldLeak")
    private void request(final String username, final String password, final Call call, final LoginNetListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                // Runs on a pool thread; the response is returned as it is, failed ones included.
                return call.run();
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // onPostExecute runs on the main thread, so storing the login and every listener
                // callback happen there.
                onResponse(username, password, response, listener);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void onResponse(String username, String password, NetResponse response, LoginNetListener listener) {
        // Success needs both a successful JSON answer and a non-null token; a successful answer
        // without a token falls through to the checks below.
        if (response.isJsonSuccess() && null != ((LoginTokenResponseJSON) response.responseJson).loginToken) {
            LoginToken loginToken = ((LoginTokenResponseJSON) response.responseJson).loginToken;
            LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
            loginUserInfo.setLoginToken(context, loginToken);
            // The token supplies the user and domain ids; the account name and password come from
            // the caller.
            loginUserInfo.setLoginUserBasic(context, loginToken.userId, loginToken.domainId, password, null, null, username);
            listener.loginSuccess(loginToken.domainId, AppConstants.ENCRYPT_PASSWORD);
            return;
        }

        // There is no token, so the response's requestTag is parsed as a device-authorisation
        // answer. When that parse gives null or an answer with no result, the response is treated
        // as an error.
        LoginDeviceNeedAuthResponse needAuthResponse = JsonUtil.fromJson(response.requestTag, LoginDeviceNeedAuthResponse.class);
        if (null != needAuthResponse && null != needAuthResponse.getResult()) {
            // Face login passes a null password, which becomes an empty string here.
            needAuthResponse.getResult().setPreInputPwd(null == password ? "" : password);
            listener.loginDeviceNeedAuth(needAuthResponse.getResult());
            return;
        }
        ErrorDispatcher.dispatch(response, listener::networkFail);
    }
}
