package com.selnotro.atwork.modules.login.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.auth.model.LoginWithFaceBioRequest;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.login.listener.LoginNetListener;

import java.util.concurrent.Callable;

/**
 * Logs the user in against the server: asks for a token in the background, keeps the token and the
 * user's basics, then tells the listener.
 */
public class LoginService {

    private static final String GRANT_TYPE_PASSWORD = "password";

    private final Context mContext;

    public LoginService(Activity activity) {
        mContext = activity.getApplicationContext();
    }

    public void login(LoginWithFaceBioRequest request, LoginNetListener listener) {
        request(() -> AuthRequests.loginWithFaceBio(mContext, request), request.username, false, listener);
    }

    public void loginWithAccount(String username, String password, LoginNetListener listener) {
        request(() -> AuthRequests.loginByToken(mContext, username, password, GRANT_TYPE_PASSWORD, ""), username, true, listener);
    }

    @SuppressLint("StaticFieldLeak")
    private void request(Callable<NetResponse> call, String username, boolean withPassword, LoginNetListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                try {
                    return call.call();
                } catch (Exception e) {
                    return NetResponse.create().fail(e.getMessage());
                }
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (!response.isJsonSuccess() || null == ((LoginTokenResponseJSON) response.responseJson).loginToken) {
                    ErrorDispatcher.dispatch(response, listener::networkFail);
                    return;
                }
                LoginToken token = ((LoginTokenResponseJSON) response.responseJson).loginToken;
                LoginUserInfo.getInstance().setLoginToken(mContext, token);
                LoginUserInfo.getInstance().setLoginUserBasic(mContext, token.userId, token.domainId, null, username, null, username);
                listener.loginSuccess(token.domainId, withPassword);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
