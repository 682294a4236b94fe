/*
 * Runs generateWangwangToken on the AsyncTaskExecutor pool and hands its result to the listener on
 * the main thread. The listener receives an empty string when the fetch failed.
 */
package com.selnotro.atwork.api.sdk.auth;

import android.content.Context;
import android.os.AsyncTask;

import thread.pool.AsyncTaskExecutor;

public class WangwangAsyncNetService {

    public interface OnResultListener {
        void onResult(String wangwangToken);
    }

    public static void fetchWangwangToken(Context context, OnResultListener listener) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return WangwangTokenRequest.generateWangwangToken(context);
            }

            @Override
            protected void onPostExecute(String s) {
                listener.onResult(s);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }
}
