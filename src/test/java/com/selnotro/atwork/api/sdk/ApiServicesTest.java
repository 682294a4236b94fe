package com.selnotro.atwork.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.discussion.DiscussionSyncNetService;
import com.selnotro.atwork.api.sdk.discussion.responseJson.CreateDiscussionResponseJson;
import com.selnotro.atwork.api.sdk.favorite.FavoritesRequest;
import com.selnotro.atwork.api.sdk.meeting.MeetingApi;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.organization.OrganizationNetService;
import com.selnotro.atwork.api.sdk.organization.responseModel.OrganizationListResponse;
import com.selnotro.atwork.api.sdk.organization.responseModel.QueryOrgResponseJson;
import com.selnotro.atwork.api.sdk.payment.WalletApi;
import com.selnotro.atwork.api.sdk.payment.request.GainDetailRequest;
import com.selnotro.atwork.api.sdk.payment.request.GiveRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.payment.request.GrabRedEnvelopeRequest;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GiveRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.QueryRedEnvelopeGainDetailResponseJson;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Each net service's call against the backend stand-in, with the API address setting pointed at
 * it and a user logged in with a token that the stand-in issued.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {

    private ApiStubServer server;
    private Context context;
    private String token;

    @Before
    public void logIn() throws Exception {
        server = ApiStubServer.start(0);
        AppConstants.API_URL = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        NetResponse login = HttpClient.getInstance().post(ApiUrls.getInstance().getLoginTokenUrl(),
                "{\"username\":\"alice\",\"password\":\"secret\",\"grant_type\":\"password\"}");
        LoginToken loginToken = JsonUtil.fromJson(ResponseUtils.getResult(login.requestTag), LoginToken.class);
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        LoginUserInfo.getInstance().setLoginUserBasic(context, loginToken.userId, "workplus", "", "Alice", "", "alice");
        token = loginToken.accessToken;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void organizationKeptIsQueriedAndListed() {
        HttpClient.getInstance().post(server.baseUrl() + "orgs?access_token=" + token, "{\"org_code\":\"acme\",\"name\":\"Acme\"}");

        NetResponse one = OrganizationNetService.getInstance().queryOrg(context, "acme");
        NetResponse all = OrganizationNetService.getInstance().queryOrgList(context);

        assertEquals("Acme", ((QueryOrgResponseJson) one.responseJson).organization.name);
        assertEquals("acme", ((OrganizationListResponse) all.responseJson).organizations.get(0).orgCode);
    }

    @Test
    public void favoriteAddedIsFetchedThenDeleted() {
        NetResponse added = FavoritesRequest.getInstance().addFavorite(context, "{\"content\":\"hello\"}");
        String id = JsonUtil.fromJson(ResponseUtils.getResult(added.requestTag), com.google.gson.JsonObject.class).get("id").getAsString();

        assertTrue(FavoritesRequest.getInstance().fetchFavorites(context, 0, 20, 0).requestTag.contains("hello"));
        FavoritesRequest.getInstance().deleteFavorites(context, Collections.singletonList(id));
        NetResponse after = FavoritesRequest.getInstance().fetchFavorites(context, 0, 20, 0);
        assertTrue(after.isSuccess());
        assertFalse(after.requestTag.contains("hello"));
    }

    @Test
    public void discussionCreatedIsRenamedAndRead() {
        NetResponse created = DiscussionSyncNetService.getInstance().createDiscussion(context, null, Collections.emptyList());
        String id = ((CreateDiscussionResponseJson) created.responseJson).result.discussionId;

        DiscussionSyncNetService.getInstance().modifyDiscussion(context, id, "{\"name\":\"Team\"}");
        NetResponse detail = DiscussionSyncNetService.getInstance().getDiscussionDetail(context, id);

        assertTrue(detail.isJsonSuccess());
        assertEquals("Team", JsonUtil.fromJson(ResponseUtils.getResult(detail.requestTag), Discussion.class).name);
    }

    @Test
    public void redEnvelopeGivenIsGrabbedAndDetailed() {
        GiveRedEnvelopeRequest give = GiveRedEnvelopeRequest.newInstance().setMoney(500).setCount(2).setCongratulations("hi");
        String id = ((GiveRedEnvelopeResponseJson) WalletApi.giveRedEnvelope(context, give).responseJson).result.id;

        NetResponse grab = WalletApi.grabRedEnvelope(context, GrabRedEnvelopeRequest.newBuilder().setTransactionId(id).build());
        NetResponse detail = WalletApi.queryRedEnvelopeGainDetail(context, GainDetailRequest.newInstance().setTransactionId(id));

        assertTrue(grab.isJsonSuccess());
        QueryRedEnvelopeGainDetailResponseJson.GrabDetail grabDetail = ((QueryRedEnvelopeGainDetailResponseJson) detail.responseJson).result;
        assertEquals(500, grabDetail.totalMoney);
        assertEquals(1, grabDetail.grabbedList.size());
    }

    @Test
    public void meetingCreatedIsQueried() {
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.mName = "standup";

        NetResponse created = MeetingApi.createMeeting(context, meetingInfo, new UserHandleInfo(), VoipType.VOICE, Collections.emptyList());
        NetResponse queried = MeetingApi.queryMeeting(context, "workplus");

        String id = ((CreateOrQueryMeetingResponseJson) created.responseJson).result.meetingId;
        CreateOrQueryMeetingResponseJson.Result meeting = ((CreateOrQueryMeetingResponseJson) queried.responseJson).result;
        assertEquals(id, meeting.meetingId);
        assertEquals("standup", meeting.meetingInfo.mName);
    }
}
