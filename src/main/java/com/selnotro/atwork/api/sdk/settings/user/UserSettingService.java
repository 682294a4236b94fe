/*
 * Reads and writes the login user's settings at one URL built from the user id and access token: a
 * GET to read, and a POST of the settings as JSON to write. Each call returns the NetResponse,
 * with the parsed body attached only when the HTTP call succeeds. Conversation settings come from
 * ConversationSettingService instead.
 */
package com.selnotro.atwork.api.sdk.settings.user;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.configSetting.userSetting.model.UserConfigSettings;
import com.selnotro.atwork.api.sdk.configSetting.userSetting.model.UserConfigSettingsResponse;
import com.selnotro.atwork.api.sdk.conversation.setting.ConversationSettingService;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Blocking calls for the login user's settings (chat settings, and the conversation settings kept
 * under them); callers run them off the main thread.
 */
public class UserSettingService {

    public static NetResponse getUserSettings(Context context) {
        NetResponse response = HttpClient.getInstance().get(url(context));
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, UserConfigSettingsResponse.class));
        }
        return response;
    }

    /**
     * The body parsed on success is only the basic response; no settings come back from a write.
     */
    public static NetResponse setUserSettings(Context context, UserConfigSettings userSettings) {
        NetResponse response = HttpClient.getInstance().post(url(context), JsonUtil.toJson(userSettings));
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

    /** Fetches the conversation settings again; the server keeps no sync state to skip it by. */
    public static NetResponse syncConversationSettings(Context context, boolean forceRefresh) {
        return ConversationSettingService.getConversationSettings(context);
    }

    /**
     * Both methods share this URL, so reading and writing address the same resource and differ
     * only by HTTP method.
     */
    private static String url(Context context) {
        return String.format(ApiUrls.getInstance().getUserSettingsUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
    }
}
