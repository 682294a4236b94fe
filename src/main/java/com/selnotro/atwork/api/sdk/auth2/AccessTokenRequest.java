package com.selnotro.atwork.api.sdk.auth2;

import android.content.Context;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * A request posted as JSON to a URL that takes the login user's access token (its one %s).
 */
public abstract class AccessTokenRequest {

    /** The URL template; %s is the access token. */
    protected abstract String urlTemplate();

    /** Blocking: posts the request and parses the answer's common fields. */
    public static NetResponse sendWithAccessToken(Context context, AccessTokenRequest request) {
        String url = String.format(request.urlTemplate(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().post(url, JsonUtil.toJson(request));
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }
}
