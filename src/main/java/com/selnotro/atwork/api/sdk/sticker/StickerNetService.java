/*
 * Performs the blocking sticker album request. The logged-in user's access token is formatted into
 * the album URL and the JSON body is posted through HttpClient. On success the body is parsed into
 * a StickerAlbumResult and attached to the NetResponse that is returned.
 */
package com.selnotro.atwork.api.sdk.sticker;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerAlbumResult;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

public class StickerNetService {


    private static volatile StickerNetService instance = new StickerNetService();


    public static StickerNetService getInstance() {
        return instance;
    }


    /**
     * 获取表情包列表
     */
    public NetResponse checkAlbums(Context context, String body) {
        String userToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context);

        String url = String.format(ApiUrls.getInstance().getStickerAlbumsUrl(), userToken);

        NetResponse result = HttpClient.getInstance().post(url, body);
        // Only a successful response gets a parsed response JSON attached; otherwise the
        // NetResponse is returned as HttpClient produced it.
        if (result.isSuccess()) {
            String json = result.requestTag;
            result.setResponseJson(JsonUtil.fromJson(json, StickerAlbumResult.class));
        }

        return result;
    }
}
