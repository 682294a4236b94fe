/*
 * Each method builds the conversation-setting URL from the login user's id, the setting type, the
 * conversation's client and domain ids and the access token. It then makes the request on the
 * calling thread and returns the NetResponse, with responseJson set only when the HTTP call
 * succeeded. Reading uses GET and parses ConversionConfigSettingResponse. Writing POSTs the
 * caller's JSON and parses BasicResponseJSON.
 */
package com.selnotro.atwork.api.sdk.users;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingResponse;
import com.selnotro.atwork.api.sdk.conversation.setting.request.ConversationSettingItem;
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionSettingsResponse;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.settings.conversation.model.ConversationParticipant;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Blocking calls for the login user's per-conversation settings (notify, sticky); callers run
 * them off the main thread.
 */
public class UserSyncNetService {

    private static final UserSyncNetService INSTANCE = new UserSyncNetService();

    public static UserSyncNetService getInstance() {
        return INSTANCE;
    }

    /** The settings of one conversation, parsed as ConversionConfigSettingResponse. */
    public NetResponse getConversationSetting(Context context, String clientId, String domainId, String type) {
        // Placeholder order is user id, type, client id, domain id, then token, and
        // setConversationSetting fills the same template in the same order.
        String url = String.format(ApiUrls.getInstance().getConversationSettingUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context), type, clientId, domainId,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, ConversionConfigSettingResponse.class));
        }
        return response;
    }

    /** Keeps one conversation's settings; json is a ConversationSettingItem. */
    public NetResponse setConversationSetting(Context context, String json, String type) {
        // The target conversation is read back out of the body being sent, so the URL and the
        // posted JSON name the same conversation.
        ConversationSettingItem item = JsonUtil.fromJson(json, ConversationSettingItem.class);
        // A body that can't be read, or one without a participant, falls back to an empty
        // ConversationParticipant, so the URL is still built from whatever ids that object gives
        // and the post still goes out.
        ConversationParticipant participant = item == null || item.getParticipant() == null
                ? new ConversationParticipant() : item.getParticipant();
        String url = String.format(ApiUrls.getInstance().getConversationSettingUrl(),
                LoginUserInfo.getInstance().getLoginUserId(context), type, participant.getClientId(),
                participant.getDomainId(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // The caller's original text is posted rather than a re-serialized item, so fields that
        // ConversationSettingItem does not model still reach the server.
        NetResponse response = HttpClient.getInstance().post(url, json);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

    public interface GetUserConversationsListener extends NetWorkFailListener {
        void getConversationsSuccess(DiscussionSettingsResponse response);
    }

    public interface OnUserConversationsListener extends NetWorkFailListener {
        void onSetConversationsSuccess();
    }
}
