/*
 * Reads the login user's id and access token and fills the user settings URL with them, in that
 * order. It then runs a GET on the calling thread.
 */
package com.selnotro.atwork.api.sdk.conversation.setting;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingsResponse;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/** Blocking: every conversation setting of the login user, parsed as ConversionConfigSettingsResponse. */
public class ConversationSettingService {

    public static NetResponse getConversationSettings(Context context) {
        String url = String.format(ApiUrls.getInstance().getUserSettingsUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        // The body is parsed into the settings type only when the HTTP call succeeded; otherwise
        // responseJson is not set here, so callers must check before casting it.
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, ConversionConfigSettingsResponse.class));
        }
        return response;
    }
}
