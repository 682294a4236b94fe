/*
 * Runs a blocking GET of the login user's agreement status. When the HTTP call succeeds, the
 * parsed AgreementStatusResponse is attached to the returned NetResponse; on failure the response
 * comes back without it.
 */
package com.selnotro.atwork.api.sdk.service;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.agreement.responseJson.AgreementStatusResponse;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/** Blocking: the login user's agreement status, parsed as AgreementStatusResponse. */
public class AgreementNetService {

    /**
     * Call this off the main thread. The URL template is filled with the user id, then the access
     * token.
     */
    public static NetResponse request(Context context) {
        String url = String.format(ApiUrls.getInstance().getAgreementUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, AgreementStatusResponse.class));
        }
        return response;
    }
}
