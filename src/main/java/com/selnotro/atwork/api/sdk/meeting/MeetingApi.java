/*
 * Wraps the server's meeting endpoints. Each method puts the login access token, and usually a
 * domain id, into a URL template and, where a body is needed, fills a HandleMeetingRequestJson. It
 * then serialises the request to JSON and sends it through the shared HttpClient. Only when the
 * response reports success is its body, read from requestTag, parsed into a typed response and
 * attached to the same NetResponse, which is returned either way. Most calls share one
 * handle-meeting URL and differ only in the ops value and the fields they fill. Every call except
 * refreshMeeting first passes the request through applyVoipProvider.
 */
package com.selnotro.atwork.api.sdk.meeting;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ResponseParser;
import com.selnotro.atwork.api.sdk.voip.requestJson.HandleMeetingRequestJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.InviteMembersResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.JoinConfResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.LeaveConfResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.RejectConfResponseJson;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;

public class MeetingApi {

    /**
     * Creates a meeting with creator as member and inviteMembers as members. Unlike the
     * handle-meeting calls, no ops value is set, and the URL template is formatted with the access
     * token alone, with no domain id.
     */
    public static NetResponse createMeeting(Context context, MeetingInfo meetingInfo, UserHandleInfo creator, VoipType voipType, List<UserHandleInfo> inviteMembers) {

        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getCreateMeetingUrl(), myUserId);

        HandleMeetingRequestJson requestJSON = new HandleMeetingRequestJson();
        applyVoipProvider(requestJSON, true);
        requestJSON.members = inviteMembers;
        requestJSON.meetingInfo = meetingInfo;
        requestJSON.voipType = voipType;

        requestJSON.member = creator;

        String requestBody = JsonUtil.toJson(requestJSON);

        // Uses a 30000 ms timeout; every other call here uses the plain post or get.
        NetResponse netResponse = HttpClient.getInstance().postWithTimeout(url, requestBody, 30000);
        // On failure no parsed response JSON is attached, so callers have to check isSuccess
        // before reading it.
        if(netResponse.isSuccess()) {
            // Parsed into the same response type that queryMeeting uses.
            CreateOrQueryMeetingResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, CreateOrQueryMeetingResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }




    /**
     * Sends the JOIN op to the handle-meeting URL, which is formatted with domainId first and then
     * the access token. Only meetingInfo, voipType and the provider fields are set; no member is
     * named.
     */
    public static NetResponse joinMeeting(Context context, String domainId, MeetingInfo meetingInfo, VoipType voipType) {

        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getHandleMeetingUrl(), domainId, myUserId);

        HandleMeetingRequestJson requestJSON = new HandleMeetingRequestJson();
        applyVoipProvider(requestJSON, false);
        requestJSON.meetingInfo = meetingInfo;
        requestJSON.ops = HandleMeetingRequestJson.ConfOps.JOIN.toString();

        requestJSON.voipType = voipType;

        String requestBody = JsonUtil.toJson(requestJSON);

        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            JoinConfResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, JoinConfResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }




    /**
     * Sends the REJECT op for the given member. Unlike joinMeeting, voipType is left unset.
     */
    public static NetResponse rejectMeeting(Context context, String domainId, MeetingInfo meetingInfo, UserHandleInfo member) {

        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getHandleMeetingUrl(), domainId, myUserId);

        HandleMeetingRequestJson requestJSON = new HandleMeetingRequestJson();
        applyVoipProvider(requestJSON, false);
        requestJSON.member = member;
        requestJSON.meetingInfo = meetingInfo;
        requestJSON.ops = HandleMeetingRequestJson.ConfOps.REJECT.toString();

        String requestBody = JsonUtil.toJson(requestJSON);

        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            RejectConfResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, RejectConfResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }




    /**
     * Same request shape as rejectMeeting, but with the LEAVE op and a leave-specific response
     * type.
     */
    public static NetResponse leaveMeeting(Context context, String domainId, MeetingInfo meetingInfo, UserHandleInfo member) {

        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getHandleMeetingUrl(), domainId, myUserId);

        HandleMeetingRequestJson requestJSON = new HandleMeetingRequestJson();
        applyVoipProvider(requestJSON, false);
        requestJSON.member = member;
        requestJSON.meetingInfo = meetingInfo;
        requestJSON.ops = HandleMeetingRequestJson.ConfOps.LEAVE.toString();

        String requestBody = JsonUtil.toJson(requestJSON);

        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            LeaveConfResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, LeaveConfResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }




    /**
     * GET with no body: only the domain id and access token go to the server, and the result
     * shares its type with createMeeting.
     */
    public static NetResponse queryMeeting(Context context, String domainId) {

        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getQueryMeetingUrl(), domainId, myUserId);

        NetResponse netResponse = HttpClient.getInstance().get(url);
        if(netResponse.isSuccess()) {
            CreateOrQueryMeetingResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, CreateOrQueryMeetingResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }




    /**
     * Adds inviteMembers to an existing meeting through the INVITE op. Like createMeeting it
     * passes hasAudioVideo true, so under QSY the request carries that flag set.
     */
    public static NetResponse inviteMembers(Context context, String domainId, MeetingInfo meetingInfo, VoipType voipType, List<UserHandleInfo> inviteMembers) {

        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getHandleMeetingUrl(), domainId, myUserId);

        HandleMeetingRequestJson requestJSON = new HandleMeetingRequestJson();
        applyVoipProvider(requestJSON, true);
        requestJSON.members = inviteMembers;
        requestJSON.meetingInfo = meetingInfo;
        requestJSON.ops = HandleMeetingRequestJson.ConfOps.INVITE.toString();

        requestJSON.voipType = voipType;

        String requestBody = JsonUtil.toJson(requestJSON);

        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            InviteMembersResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, InviteMembersResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }

    /**
     * Sends the BUSY op with only meetingInfo and the provider fields; the reply is parsed with
     * the same type as leaveMeeting.
     */
    public static NetResponse setMeetingBusy(Context context, String domainId, MeetingInfo meetingInfo) {
        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getHandleMeetingUrl(), domainId, myUserId);
        HandleMeetingRequestJson requestJSON = new HandleMeetingRequestJson();
        applyVoipProvider(requestJSON, false);
        requestJSON.meetingInfo = meetingInfo;
        requestJSON.ops = HandleMeetingRequestJson.ConfOps.BUSY.toString();
        String requestBody = JsonUtil.toJson(requestJSON);
        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            LeaveConfResponseJson responseJSON = ResponseParser.parse(netResponse.requestTag, LeaveConfResponseJson.class);
            netResponse.setResponseJson(responseJSON);
        }
        return netResponse;
    }


    /**
     * Sends the REFRESH op without meetingInfo and without calling applyVoipProvider, so no
     * provider name or QSY defaults are written into this request.
     */
    public static NetResponse refreshMeeting(Context context, String domainId) {

        String myUserId = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getHandleMeetingUrl(), domainId, myUserId);

        HandleMeetingRequestJson requestJSON = new HandleMeetingRequestJson();
        requestJSON.ops = HandleMeetingRequestJson.ConfOps.REFRESH.toString();

        String requestBody = JsonUtil.toJson(requestJSON);

        NetResponse netResponse = HttpClient.getInstance().post(url, requestBody);
        if(netResponse.isSuccess()) {
            // Only the base response fields are parsed from the reply.
            BasicResponseJSON responseJSON = ResponseParser.parse(netResponse.requestTag, BasicResponseJSON.class);
            netResponse.setResponseJson(responseJSON);
        }

        return netResponse;
    }


    public static void applyVoipProvider(HandleMeetingRequestJson requestJSON, boolean hasAudioVideo) {
        if (VoipSdkType.QSY == AppConstants.voipSdkType) {
            requestJSON.voipProvider = "quan_shi";
            fillDefaultParams(requestJSON, hasAudioVideo);
        } else {
            requestJSON.voipProvider = "agora";
        }
    }

    // QSY 所需的默认参数
    private static void fillDefaultParams(HandleMeetingRequestJson requestJSON, boolean hasAudioVideo) {
        // These defaults are written only on the QSY branch; under agora the fields are left as
        // the request was constructed.
        requestJSON.clientType = "6";
        requestJSON.hasAudioVideo = hasAudioVideo;
        requestJSON.clientIp = "0.0.0.0";
        // Each call puts a new map in extraParams, so any entries set on it before this call are
        // dropped.
        requestJSON.extraParams = new HashMap<>();
        requestJSON.extraParams.put("4", new String[0]);
    }
}
