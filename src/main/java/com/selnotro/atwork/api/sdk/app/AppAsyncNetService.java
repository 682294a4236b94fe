/*
 * Posts a punch body to a caller-given URL in the background and reports one integer to a listener
 * on the main thread. The integer is -1 when the HTTP call fails or the status is nonzero.
 * Otherwise it is the result's "interval" value when present, and 0 when it is not.
 */
package com.selnotro.atwork.api.sdk.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Light-app calls made with a ticket rather than the access token.
 */
public class AppAsyncNetService {

    private final Context context;

    public AppAsyncNetService(Context context) {
        // Keeps the application context rather than the one the caller passed.
        this.context = context.getApplicationContext();
    }

    /**
     * Posts an out-of-office punch; the listener hears the minutes until the next punch that the
     * server gives, or -1 when the punch failed.
     */
    @SuppressLint("StaticFieldLeak")
    public void postOutFieldInterval(String url, String content, OnOutFieldIntervalListener listener) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                NetResponse response = HttpClient.getInstance().post(url, content);
                // A transport failure and a server status other than 0 both map to -1.
                if (!response.isSuccess() || ResponseUtils.getStatus(response.requestTag) != 0) {
                    return -1;
                }
                String result = ResponseUtils.getResult(response.requestTag);
                JsonObject punch = result == null ? null : JsonParser.parseString(result).getAsJsonObject();
                // A missing result, or a result without "interval", yields 0 rather than -1: a
                // result of {} gives 0, while {"interval":30} gives 30.
                return punch != null && punch.has("interval") ? punch.get("interval").getAsInt() : 0;
            }

            @Override
            protected void onPostExecute(Integer interval) {
                // Runs on the main thread with the value returned from doInBackground.
                listener.onOutFieldInterval(interval);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface OnOutFieldIntervalListener {
        void onOutFieldInterval(int interval);
    }
}
