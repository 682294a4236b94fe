/*
 * Static helpers for the message service: they send a bing action or a voice request, page offline
 * messages, and load messages of one bing. Each call uses the login access token in the URL and
 * returns either a NetResponse with parsed status JSON or a MessageResult that carries the raw
 * response alongside the converted messages.
 */
package com.selnotro.atwork.api.sdk.messaging;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.bing.requestJson.HandleBingRequest;
import com.selnotro.atwork.api.sdk.bing.requestJson.VoiceRequestJson;
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService;
import com.selnotro.atwork.api.sdk.message.model.MessageResult;
import com.selnotro.atwork.api.sdk.message.model.OfflineMessageResponseJson;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ResponseJsonParser;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class BingMessageApi {

    public static NetResponse sendBingRequest(Context context, HandleBingRequest handleBingRequest) {
        // The bing id goes into the URL path, while the whole request, id included, is serialized
        // by JsonUtil as the body.
        String url = String.format(ApiUrls.getInstance().getHandleBingUrl(), handleBingRequest.bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().postHttp(url, JsonUtil.toJson(handleBingRequest));
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }


    /**
     * 获取离线消息数据
     *
     * @param sessionId 消息SESSIONID
     * @param timestamp 消息最后的时间点
     * @param size      消息的数量
     */
    public static MessageResult getOfflineMessages(Context context, long sessionId, long timestamp, int size) {
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);

        // A sessionId of -1 means no begin parameter; 42 would append "&begin=42" after the
        // formatted timestamp, size and token.
        String url = String.format(ApiUrls.getInstance().getOfflineMessagesUrl(), timestamp, size, token);
        if (-1 != sessionId) {
            url += "&begin=" + sessionId;
        }

        NetResponse netResponse = HttpClient.getInstance().getHttp(url);
        // The result starts empty and is marked successful only for an HTTP success whose parsed
        // status is 0.
        MessageResult result = new MessageResult();

        if (netResponse.isSuccess()) {
            OfflineMessageResponseJson responseJson = OfflineMessageResponseJson.createInstance(netResponse.requestTag);
            if (responseJson != null && responseJson.status == 0) {
                result.success = true;
                // count is the number of raw messages returned, which can differ from the size of
                // the converted list built next.
                result.count = responseJson.result.messages.length();
                result.messages = responseJson.toPostTypeMessage(context);

                Gson gson = new Gson();
                // The extras string is read as a flat map of string keys to string values; nested
                // values would not fit this type.
                Map<String, String> map = gson.fromJson(responseJson.result.extras, new TypeToken<HashMap<String, String>>() {
                }.getType());
                result.extras = map;
            } else {
                result.success = false;
            }

        } else {
            result.success = false;
        }
        // The raw response is attached whether or not the call succeeded, so callers can inspect
        // HTTP status and errors.
        result.response = netResponse;

        return result;
    }

    public static NetResponse sendBingJson(Context context, VoiceRequestJson requestJson) {
        String url = String.format(ApiUrls.getInstance().getBingVoiceUrl(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // Only fields marked with @Expose in VoiceRequestJson are serialized into the request
        // body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        NetResponse response = HttpClient.getInstance().postHttp(url, gson.toJson(requestJson, VoiceRequestJson.class));
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

    public static MessageResult getBingMessages(Context context, String bingId, String domainId, long sessionId) {

        // Fixed types and first_in direction, a timestamp of -1, a limit of 100 and a null second
        // argument are passed to the shared message query for a Bing participant.
        String messageTypes = "IMAGE,FILE,TEXT,VOICE,NOTICE,EVENT";
        String direction = "first_in";

        long timestamp = -1;

        return MessageAsyncNetService.queryMessages(context, messageTypes, null, direction, sessionId, timestamp, domainId, ParticipantType.Bing, bingId, 100);
    }

}
