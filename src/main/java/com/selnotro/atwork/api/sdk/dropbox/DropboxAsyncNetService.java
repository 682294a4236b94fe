package com.selnotro.atwork.api.sdk.dropbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.ArrayList;
import java.util.List;

public class DropboxAsyncNetService {

    private static final DropboxAsyncNetService INSTANCE = new DropboxAsyncNetService();

    public static DropboxAsyncNetService getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server to convert the media's file (of that type) into preview images, off the
     * main thread; the listener hears the images' addresses, page by page.
     */
    @SuppressLint("StaticFieldLeak")
    public void translateFile(Context context, String mediaId, String fileType, OnFileTranslateListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                String url = String.format(ApiUrls.getInstance().getFileTranslateUrl(), mediaId, fileType,
                        LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                return HttpClient.getInstance().get(url);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isSuccess() && ResponseUtils.getStatus(response.requestTag) == 0) {
                    List<String> images = new ArrayList<>();
                    for (JsonElement image : JsonParser.parseString(ResponseUtils.getResult(response.requestTag)).getAsJsonArray()) {
                        images.add(image.getAsString());
                    }
                    listener.onFileTranslateSuccess(images);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Told the preview images that a file was translated into. */
    public interface OnFileTranslateListener extends NetWorkFailListener {
        void onFileTranslateSuccess(List<String> images);
    }
}
