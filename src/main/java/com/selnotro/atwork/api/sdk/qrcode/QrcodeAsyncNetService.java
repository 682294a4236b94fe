/*
 * Asks the server, on a background AsyncTask, for an invitation to an organization and turns it
 * into the URL of the invitation page that a QR code can show. One shared instance serves all
 * callers. The request posts the login user as inviter. The main-thread callback either hands the
 * page URL to the listener or passes the failed response to ErrorDispatcher.
 */
package com.selnotro.atwork.api.sdk.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.google.gson.JsonParser;

/**
 * QR code calls run off the main thread.
 */
public class QrcodeAsyncNetService {

    private static final QrcodeAsyncNetService INSTANCE = new QrcodeAsyncNetService();

    public static QrcodeAsyncNetService getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for an invitation to the organization; the listener hears the page that the QR code
     * points at.
     */
    @SuppressLint("StaticFieldLeak")
    public void getOrgQrUrl(Context context, String orgCode, onOrgQrUrlListener listener) {
        // The anonymous task holds context and listener until it finishes, which is what the lint
        // suppression covers. It runs on the thread pool rather than the serial executor.
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                String url = String.format(ApiUrls.getInstance().getOrgInvitationsUrl(), orgCode,
                        LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                // The body is the JSON object with the login user id as inviter, assembled by
                // hand.
                return HttpClient.getInstance().post(url, "{\"inviter\":\"" + LoginUserInfo.getInstance().getLoginUserId(context) + "\"}");
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // Success needs both a completed HTTP call and status 0 in the body; anything
                // else, including a server error status, goes to ErrorDispatcher.
                if (response.isSuccess() && ResponseUtils.getStatus(response.requestTag) == 0) {
                    // The result must be a JSON object with a string id. That id, together with
                    // the org code, fills the invitation page URL template.
                    String invitation = JsonParser.parseString(ResponseUtils.getResult(response.requestTag)).getAsJsonObject().get("id").getAsString();
                    listener.onQrUrlSuccess(String.format(ApiUrls.getInstance().getOrgInvitationPageUrl(), orgCode, invitation));
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface onOrgQrUrlListener extends NetWorkFailListener {
        void onQrUrlSuccess(String qrUrl);
    }

    public interface OnGetQrcodeListener extends NetWorkFailListener {
        void success(Bitmap qrcodeBitmap, long invalidTime);
    }
}
