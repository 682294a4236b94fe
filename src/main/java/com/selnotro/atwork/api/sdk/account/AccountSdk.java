package com.selnotro.atwork.api.sdk.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.facebio.service.FaceBioRequestService;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;

import java.util.Collections;

/**
 * Account calls that keep this device's login settings in step with the server's.
 */
public class AccountSdk {

    /**
     * Tells the server, with the face check's token, that face login is off on this device; the
     * listener hears when it has agreed.
     */
    @SuppressLint("StaticFieldLeak")
    public static void syncFaceBioAuth(Context context, String token, BaseCallBackNetWorkListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                return FaceBioRequestService.INSTANCE.disableFaceId(context, JsonUtil.toJson(Collections.singletonMap("token", token)));
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
