/*
 * Runs the app's network service classes against a local server. Before each test, the API address
 * setting is pointed at that server and saved, and a user is registered with a raw POST. That user
 * is then logged in through the login token request, and the token is stored in the shared login
 * user info. Each test chains calls of one service, creating something and reading it back through
 * another call, and checks either the parsed response model or the raw body. The server is stopped
 * after each test.
 */
package com.selnotro.atwork.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingsResponse;
import com.selnotro.atwork.api.sdk.conversation.setting.ConversationSettingService;
import com.selnotro.atwork.api.sdk.conversation.setting.request.ConversationSettingItem;
import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService;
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
import com.selnotro.atwork.api.sdk.sticker.StickerNetService;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerAlbumList;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerAlbumResult;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.api.sdk.wallet.responseJson.GiveRedEnvelopeResponseJson;
import com.selnotro.atwork.api.sdk.wallet.responseJson.QueryRedEnvelopeGainDetailResponseJson;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Each net service's call against the backend stand-in, with the API address setting pointed at
 * it and a user logged in through the login token call.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {

    /**
     * Started anew before each test and stopped after it.
     */
    private ApiStubServer server;
    private Context context;
    /**
     * The access token of the logged-in user, appended by hand to the raw POSTs that seed server
     * data outside the services.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        server = ApiStubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // the API address setting, as the API setting screen saves it
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // The user must exist on the server before the login request below can succeed.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");

        // Logs in with the password grant type; the parsed response model carries the login token.
        NetResponse login = AuthRequests.loginByToken(context, "alice", "secret", "password", "");

        assertTrue(login.isJsonSuccess());
        LoginToken loginToken = ((LoginTokenResponseJSON) login.responseJson).loginToken;
        // Saves the token and the user's basic record into the shared login state before any
        // service call in the tests.
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        LoginUserInfo.getInstance().setLoginUserBasic(context, loginToken.userId, "workplus", "", "Alice", "", "alice");
        token = loginToken.accessToken;
    }

    @Test
    public void wrongPasswordIsRefusedWithItsCode() {
        NetResponse login = AuthRequests.loginByToken(context, "alice", "wrong", "password", "");

        // isSuccess reports that the HTTP exchange worked, while isJsonSuccess reads the status in
        // the body. A refused login passes the first check but not the second, and carries 10001
        // as its status.
        assertTrue(login.isSuccess());
        assertFalse(login.isJsonSuccess());
        assertEquals(10001, (int) login.responseJson.status);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void organizationKeptIsQueriedAndListed() {
        // Organizations are seeded with a raw POST carrying the token in the query string, so that
        // the query and list calls have one to return.
        HttpClient.getInstance().post(server.baseUrl() + "orgs?access_token=" + token, "{\"org_code\":\"acme\",\"name\":\"Acme\"}");

        NetResponse one = OrganizationNetService.getInstance().queryOrg(context, "acme");
        NetResponse all = OrganizationNetService.getInstance().queryOrgList(context);

        assertEquals("Acme", ((QueryOrgResponseJson) one.responseJson).organization.name);
        assertEquals("acme", ((OrganizationListResponse) all.responseJson).organizations.get(0).orgCode);
    }

    @Test
    public void favoriteAddedIsFetchedThenDeleted() {
        NetResponse added = FavoritesRequest.getInstance().addFavorite(context, "{\"content\":\"hello\"}");
        // The new favorite's id is read from the result part of the raw response body, because the
        // test parses the body itself.
        String id = JsonUtil.fromJson(ResponseUtils.getResult(added.requestTag), com.google.gson.JsonObject.class).get("id").getAsString();

        // The raw body of the fetch holds the added content until the delete runs.
        assertTrue(FavoritesRequest.getInstance().fetchFavorites(context, 0, 20, 0).requestTag.contains("hello"));
        FavoritesRequest.getInstance().deleteFavorites(context, Collections.singletonList(id));
        NetResponse after = FavoritesRequest.getInstance().fetchFavorites(context, 0, 20, 0);
        assertTrue(after.isSuccess());
        // After the delete, the fetch still succeeds but no longer holds the content.
        assertFalse(after.requestTag.contains("hello"));
    }

    @Test
    public void discussionCreatedIsRenamedAndRead() {
        // A discussion with no name and no members is enough to get an id back.
        NetResponse created = DiscussionSyncNetService.getInstance().createDiscussion(context, null, Collections.emptyList());
        String id = ((CreateDiscussionResponseJson) created.responseJson).result.discussionId;

        // The rename sends a JSON body of the changed fields, and the detail call reads the new
        // name back.
        DiscussionSyncNetService.getInstance().modifyDiscussion(context, id, "{\"name\":\"Team\"}");
        NetResponse detail = DiscussionSyncNetService.getInstance().getDiscussionDetail(context, id);

        assertTrue(detail.isJsonSuccess());
        assertEquals("Team", JsonUtil.fromJson(ResponseUtils.getResult(detail.requestTag), Discussion.class).name);
    }

    @Test
    public void redEnvelopeGivenIsGrabbedAndDetailed() {
        // Gives 500 split into a count of 2. One grab then leaves one entry in the grabbed list,
        // while the total stays 500.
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

        // Creates a voice meeting with a blank handle info and an empty participant list; the
        // returned id drives the query.
        NetResponse created = MeetingApi.createMeeting(context, meetingInfo, new UserHandleInfo(), VoipType.VOICE, Collections.emptyList());
        String id = ((CreateOrQueryMeetingResponseJson) created.responseJson).result.meetingId;
        NetResponse queried = MeetingApi.queryMeeting(context, id);

        CreateOrQueryMeetingResponseJson.Result meeting = ((CreateOrQueryMeetingResponseJson) queried.responseJson).result;
        assertEquals(id, meeting.meetingId);
        assertEquals("standup", meeting.meetingInfo.mName);
    }

    @Test
    public void stickerAlbumsCheckAddsNewAndDeletesGone() {
        // The server holds the album cats, while the client says it has dogs, with a refresh time
        // of -1.
        HttpClient.getInstance().post(server.baseUrl() + "sticker-albums?access_token=" + token, "{\"id\":\"cats\",\"name\":\"Cats\"}");

        NetResponse check = StickerNetService.getInstance().checkAlbums(context, "{\"album_ids\":[\"dogs\"],\"refresh_time\":-1}");

        StickerAlbumList albums = ((StickerAlbumResult) check.responseJson).result;
        assertEquals("cats", albums.addList.get(0).id);
        // The check answers with the albums to add, which are those on the server that the client
        // lacks. It also lists the albums to delete, which are those the client named that the
        // server does not have.
        assertEquals(Collections.singletonList("dogs"), albums.deletedList);
    }

    @Test
    public void ticketsAreIssuedAnewForTheLoginUser() {
        CordovaAsyncNetService service = new CordovaAsyncNetService(context);

        // Two ticket requests in a row must each return a ticket, and the two tickets must be
        // non-empty and different.
        String first = service.getTicketSync();
        String second = service.getTicketSync();

        assertFalse(first.isEmpty());
        assertFalse(first.equals(second));
    }

    @Test
    public void conversationSettingKeptIsReadBackWithAll() {
        // A setting for one user participant with sticky enabled, kept through the user service
        // and read back through the conversation setting service.
        String item = "{\"participant\":{\"client_id\":\"bob\",\"domain_id\":\"workplus\",\"type\":\"user\"},\"sticky_enabled\":true}";

        UserSyncNetService.getInstance().setConversationSetting(context, item, "user");
        NetResponse all = ConversationSettingService.getConversationSettings(context);

        // The kept setting is expected first in the returned list.
        ConversationSettingItem kept = ((ConversionConfigSettingsResponse) all.responseJson).getResult().getConversations().get(0);
        assertEquals("bob", kept.getParticipant().getClientId());
        assertTrue(kept.getStickyEnabled());
    }
}
