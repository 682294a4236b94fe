package com.selnotro.atwork.api.sdk.dropbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * The share list and share search of the dropbox, run off the main thread.
 */
public class DropboxShareAsyncNetService {

    public interface OnQuerySharesListener extends NetWorkFailListener {
        void onQuerySharesSuccess(List<ShareItem> shares);
    }

    /** The user's shares of dropbox files; with a keyword, only those whose file name holds it. */
    @SuppressLint("StaticFieldLeak")
    public static void queryMyShares(Context context, String keyword, OnQuerySharesListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                try {
                    String url = String.format(ApiUrls.getInstance().getMyDropboxSharesUrl(), LoginUserInfo.getInstance().getLoginUserId(context),
                            URLEncoder.encode(keyword, "UTF-8"), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                    return HttpClient.getInstance().get(url);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                ShareItem[] shares = response.isSuccess() && 0 == ResponseUtils.getStatus(response.requestTag)
                        ? JsonUtil.fromJson(ResponseUtils.getResult(response.requestTag), ShareItem[].class) : null;
                if (null != shares) {
                    listener.onQuerySharesSuccess(Arrays.asList(shares));
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
