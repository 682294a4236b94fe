/*
 * Runs NoticeService's fetch for the given URL on the AsyncTask thread pool. Back on the main
 * thread, it calls exactly one of the listener's methods: success with the notice when the
 * response carries valid LightNoticeData, and fail otherwise.
 */
package com.selnotro.atwork.api.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.app.model.LightNoticeData;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.notice.NoticeService;

/**
 * Fetches a light app's notice from its notice URL off the main thread.
 */
public class LightNoticeHelper {

    @SuppressLint("StaticFieldLeak")
    public static void loadLightNotice(String url, Context context, LightNoticeListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                return NoticeService.INSTANCE.fetchNotice(url);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // The instanceof test also covers a missing or differently typed body, so a failed
                // fetch lands in fail instead of throwing.
                if (response.responseJson instanceof LightNoticeData && ((LightNoticeData) response.responseJson).isValid()) {
                    listener.success((LightNoticeData) response.responseJson);
                } else {
                    listener.fail();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface LightNoticeListener {
        void success(LightNoticeData lightNoticeData);

        void fail();
    }
}
