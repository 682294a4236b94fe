/*
 * Performs blocking discussion HTTP calls and returns each NetResponse to the caller, which is why
 * the async service runs them inside doInBackground. Every method fills an ApiUrls template with
 * its arguments followed by the login user's access token, sends a GET, POST or DELETE through the
 * shared HttpClient, and only on transport success parses the text in requestTag into a response
 * type attached with setResponseJson. A failed transport comes back with no parsed JSON, so
 * callers must check success before reading it. Most methods take a request body already
 * serialized by the caller; createDiscussion builds its own from the chosen members.
 */
package com.selnotro.atwork.api.sdk.discussion;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.discussion.requestJson.CreateDiscussionRequestJson;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DismissDiscussionRequest;
import com.selnotro.atwork.api.sdk.discussion.responseJson.CreateDiscussionResponseJson;
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryDiscussionResponseJson;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ResponseJsonParser;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DiscussionSyncNetService {
    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way in.
     */
    private static DiscussionSyncNetService instance = new DiscussionSyncNetService();

    private DiscussionSyncNetService() {
    }

    public static DiscussionSyncNetService getInstance() {
        return instance;
    }

    public NetResponse modifyDiscussion(Context context, String id, String json) {
        // The id fills the first placeholder and the token the second, and the caller's JSON is
        // posted unchanged.
        String url = String.format(ApiUrls.getInstance().getModifyDiscussionUrl(), id,  LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().postHttp(url, json);
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

    public NetResponse createDiscussion(Context context, User loginUser, List<ShowListItem> shows) {
        String url = String.format(ApiUrls.getInstance().getCreateDiscussionUrl(), LoginUserInfo.getInstance().getLoginUserAccessToken(context));


        CreateDiscussionRequestJson requestJson = new CreateDiscussionRequestJson();
        // Each selected item becomes one member entry copied field by field, while its title is
        // also added to the comma-joined name.
        List<UserHandleInfo> memberList = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (ShowListItem show : shows) {
            // index only serves to put a comma before every title except the first.
            if (index != 0) {
                builder.append(",");
            }
            builder.append(show.getParticipantTitle());

            UserHandleInfo member = new UserHandleInfo();
            member.userId = show.getId();
            member.domainId = show.getDomainId();
            member.nickname = show.getParticipantTitle();
            member.avatar = show.getAvatar();
            member.status = show.getStatus();
            memberList.add(member);
            index++;
        }

        // With an empty list the name is an empty string and the member list is empty.
        String shortName = builder.toString();
        //超过15个字符时截取前14个字符
        if (shortName.length() > 15) {
            // Only names longer than 15 characters are cut, keeping 14: "AAAA,BBBB,CCCC,DDDD" (19)
            // becomes "AAAA,BBBB,CCCC", while a name of exactly 15 characters stays whole.
            shortName = shortName.substring(0, 14);
        }
        requestJson.name = shortName;
        requestJson.members = memberList;
        // Without a login user no creator is set and the request is sent without one.
        if (loginUser != null) {
            requestJson.creator = loginUser.getHandleInfo();
        }
        String content = new Gson().toJson(requestJson);
        NetResponse response =  HttpClient.getInstance().postHttp(url, content);
        if(response.isSuccess()) {
            // A successful create is parsed as CreateDiscussionResponseJson rather than the basic
            // type, so callers can read the created discussion from it.
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, CreateDiscussionResponseJson.class));
        }
        return response;
    }

    public NetResponse deleteDiscussionMember(Context context, String discussionId, String delMemberIds) {
        // delMemberIds is placed into the URL exactly as given, so the caller must already have
        // joined several ids into the form the template expects.
        String url = String.format(ApiUrls.getInstance().getDeleteDiscussionMemberUrl(), discussionId, delMemberIds, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response =  HttpClient.getInstance().deleteHttp(url);
        if(response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

    public NetResponse dismissDiscussion(Context context, String discussionId) {
        // The domain comes from the static AppConstants.domainId, not from a parameter, and the
        // body is a DismissDiscussionRequest with its default field values.
        String url = String.format(ApiUrls.getInstance().getDismissDiscussionUrl(), discussionId, AppConstants.domainId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().postHttp(url, JsonUtil.toJson(new DismissDiscussionRequest()));
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }


    public NetResponse getDiscussionDetail(Context context, String discussionId) {
        String url = String.format(ApiUrls.getInstance().getDiscussionDetailUrl(), discussionId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().getHttp(url);
        if (response.isSuccess()) {
            // Only the basic status is parsed here; DiscussionAsyncNetService parses the detail
            // again into DiscussionSettingsResponse.
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }


    /**
     * jsonMessage must already be serialized; DiscussionAsyncNetService passes a
     * DiscussionSettingsRequest turned into JSON by JsonUtil.
     */
    public NetResponse updateDiscussionSettings(Context context, String discussionId, String jsonMessage) {
        String url = String.format(ApiUrls.getInstance().getUpdateDiscussionSettingsUrl(), discussionId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().postHttp(url, jsonMessage);
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

    public NetResponse queryDiscussions(Context context, String domainId) {
        String url = String.format(ApiUrls.getInstance().getQueryDiscussionsUrl(), domainId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().getHttp(url);
        if (response.isSuccess()) {
            // Both query methods parse into QueryDiscussionResponseJson and differ only in whether
            // the domain id or a type fills the first placeholder.
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, QueryDiscussionResponseJson.class));
        }
        return response;
    }

    public NetResponse queryDiscussionsByType(Context context, String type) {
        String url = String.format(ApiUrls.getInstance().getQueryDiscussionsByTypeUrl(), type, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().getHttp(url);
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, QueryDiscussionResponseJson.class));
        }
        return response;
    }



    /**
     * The add and update member calls post the caller's JSON to two different URL templates and
     * parse only the basic status.
     */
    public NetResponse addDiscussionMembers(Context context, String discussionId, String jsonMessage) {
        String url = String.format(ApiUrls.getInstance().getAddDiscussionMembersUrl(), discussionId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().postHttp(url, jsonMessage);
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

    public NetResponse updateDiscussionMembers(Context context, String discussionId, String jsonMessage) {
        String url = String.format(ApiUrls.getInstance().getUpdateDiscussionMembersUrl(), discussionId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().postHttp(url, jsonMessage);
        if (response.isSuccess()) {
            response.setResponseJson(ResponseJsonParser.parse(response.requestTag, BasicResponseJSON.class));
        }
        return response;
    }

}
