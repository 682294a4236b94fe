/*
 * Wraps the media-center endpoints. Each call fills an ApiUrls template with ids and the current
 * user's access token and sends it through HttpClient or the download utility. On success, it
 * parses the JSON text held in requestTag into a typed model attached to the returned NetResponse.
 * One lazily created instance is shared through getInstance. The methods keep no state between
 * calls, so they can be called in any order.
 */
package com.selnotro.atwork.api.sdk.upload;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.net.RequestTracker;
import com.selnotro.atwork.api.sdk.upload.model.MediaCompressResponseJson;
import com.selnotro.atwork.api.sdk.upload.model.MediaDigest;
import com.selnotro.atwork.api.sdk.upload.model.MediaExpireRequest;
import com.selnotro.atwork.api.sdk.upload.model.MediaInfoResponseJson;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class MediaUploadManager {

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static MediaUploadManager instance;
    private static final Object LOCK = new Object();

    private ApiUrls apiUrls = ApiUrls.getInstance();

    /**
     * Every call takes LOCK, not just the first, so concurrent first calls still build exactly one
     * instance.
     */
    public static MediaUploadManager getInstance() {
        synchronized (LOCK) {
            if (null == instance) {
                instance = new MediaUploadManager();
            }
            return instance;
        }
    }

    /**
     * 图片/视频 压缩
     */
    public NetResponse compressMedia(Context context, String mediaId) {
        // The template's placeholders are filled in order: media id, then token.
        String sendURL = ApiUrls.getInstance().getCompressMediaUrl();
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(sendURL, mediaId, token);
        NetResponse response = HttpClient.getInstance().getHttp(url);
        // The body is parsed only when the network call succeeded. Otherwise the result model
        // stays unset, so callers must check isSuccess first.
        if (response.isSuccess()) {
            Gson gson = new Gson();
            MediaCompressResponseJson resultJSON = gson.fromJson(response.requestTag, MediaCompressResponseJson.class);
            response.setResponseJson(resultJSON);
        }
        return response;
    }

    /**
     * 下载文件
     */
    public NetResponse downloadMedia(Context context, String mediaId, String localFullPath, MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE downloadType) {

        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(apiUrls.getMediaDownloadUrl(), mediaId, token);
        // The download and its failure reporting are left to the connection utility; this method
        // only reacts to the codes it returns.
        NetResponse response = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(mediaId, url, null, localFullPath, downloadType, AppConstants.DOWNLOAD_OPTION, "");

        // A result code of -1 with the message "token not found" (any case) counts as an expired
        // session. A local "TOKEN_EXPIRE" broadcast is sent inside the app, and the response is
        // still returned to the caller.
        if (-1 == response.resultCode && "token not found".equalsIgnoreCase(response.errorMessage)) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("TOKEN_EXPIRE"));
        }

        // On HTTP 404 the media id is passed to RequestTracker.forget; the response is returned
        // unchanged.
        if (HttpURLConnection.HTTP_NOT_FOUND == response.httpStatus) {
            RequestTracker.INSTANCE.forget(mediaId);
        }
        return response;
    }

    /**
     * 获取文件相关信息
     */
    public NetResponse getMediaInfo(Context context, String resourceId, String digest) {
        String getMediaInfoURL = ApiUrls.getInstance().getMediaInfoUrl();
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        // Placeholders are filled in order: resource id, digest, token.
        String url = String.format(getMediaInfoURL, resourceId, digest, token);
        NetResponse response = HttpClient.getInstance().getHttp(url);
        if (response.isSuccess()) {
            Gson gson = new Gson();
            MediaInfoResponseJson responseJson = gson.fromJson(response.requestTag, MediaInfoResponseJson.class);
            response.setResponseJson(responseJson);
        }
        return response;
    }

    /**
     * 获取下载链接
     *
     * @param mediaId 多媒体文件mediaId
     */
    public String getDownloadUrl(Context context, String mediaId) {
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(apiUrls.getMediaDownloadUrl(), mediaId, token);
        return url;
    }

    /**
     * 设置文件过期信息
     *
     * @param mediaId    多媒体文件mediaId
     * @param expireTime 文件过期时间
     */
    public NetResponse setExpireTime(Context context, String mediaId, long expireTime) {
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String postMediaExpireURL = ApiUrls.getInstance().getMediaExpireUrl();
        String url = String.format(postMediaExpireURL, mediaId, token);

        MediaExpireRequest expireRequest = new MediaExpireRequest();
        // Replaces the -1 default of MediaExpireRequest; Gson writes it as expire_time.
        expireRequest.expireTime = expireTime;

        NetResponse response = HttpClient.getInstance().postHttp(url, JsonUtil.toJson(expireRequest));

        if (response.isSuccess()) {
            // Parsed only into the base BasicResponseJSON type, since this call reads no result
            // fields.
            BasicResponseJSON responseJo = JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class);
            response.setResponseJson(responseJo);
        }
        return response;
    }

    /**
     * 获取文件分片的摘要信息
     */
    public NetResponse getMediaDigest(Context context, String mediaId, String digest, long start, long end) {
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String postURL = ApiUrls.getInstance().getMediaDigestUrl();
        // The template takes four values in order: media id, start, end, token. For example, "m1",
        // 0 and 1023 fill the first three. Its specifiers must accept long values, or
        // String.format throws.
        String url = String.format(postURL, mediaId, start, end, token);

        // The form sends the digest argument as file_name and the start offset as a decimal string
        // under file_size; for example, start 0 becomes "0".
        Map<String, String> bodyMap = new HashMap<String, String>();
        bodyMap.put("file_name", digest);
        bodyMap.put("file_size", "" + start);

        NetResponse response = HttpClient.getInstance().postHttpForm(url, bodyMap);

        if (response.isSuccess()) {
            Gson gson = new Gson();
            MediaDigest resultMedia = gson.fromJson(response.requestTag, MediaDigest.class);
            response.setResponseJson(resultMedia);
        }
        return response;
    }

}
