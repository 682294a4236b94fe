/*
 * Runs voip meeting scenarios end to end against a local API server. Peers (bob or carol) act on
 * meetings over HTTP, and alice's app picks up the resulting messages when a bing list activity is
 * built. Each test then polls the shared call state (PhotoStateConfig), the singleton meeting
 * controller and the call member list until the expected state appears. setUp must create the
 * three users and log alice in before any act, because act and messagesOf need the peers' tokens
 * and the app's requests run as alice. A call left busy by an earlier test is stopped, so each
 * test starts idle.
 */
package com.selnotro.atwork.modules.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.core.voip.VoipMeetingController;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.voip.UserStatus;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.CallPhotoManager;
import com.selnotro.atwork.manager.VoipManager;
import com.selnotro.atwork.modules.bing.activity.BingListActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.voip.activity.CallActivity;
import com.velbevan.newland.workplus.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.ApiStubServer;

/**
 * Voip meeting messages reach the meeting message handler where the app fetches its messages
 * (the bing list): a call from a peer rings, and the peer's acts end or update it; a call that
 * comes during another is answered busy.
 */
@RunWith(RobolectricTestRunner.class)
public class VoipMeetingMessageTest {

    /**
     * Started on a free port for each test and stopped in tearDown; every URL below is built from
     * its base URL.
     */
    private ApiStubServer server;
    private Application context;
    private String bobToken;
    private String carolToken;
    /**
     * Taken from the VoipManager singleton, so it keeps its meeting across tests, which is why
     * setUp stops any call still busy.
     */
    private final VoipMeetingController controller = VoipManager.getInstance().getVoipMeetingController();

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        // Points the app's API address at this test's server before any request of the app is
        // made.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // Registers alice and then, in the loop, bob and carol with the same password; the user
        // ids are fixed so the meeting bodies below can name them.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"alice\",\"username\":\"alice\",\"password\":\"secret\"}");
        for (String peer : new String[]{"bob", "carol"}) {
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"" + peer + "\",\"username\":\"" + peer + "\",\"password\":\"secret\"}");
        }
        // Logs alice in through the app's own auth request and stores the token and basic profile
        // as a login would, so the later fetches run as alice.
        LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
        // The peers' tokens come from the server's token endpoint, so their acts are made as them
        // and not as alice.
        bobToken = tokenOf("bob");
        carolToken = tokenOf("carol");
        // A call still busy from an earlier test would make the next incoming call count as a
        // second one, which the third test shows is answered busy.
        if (PhotoStateConfig.isBusy()) {
            controller.stopCall();
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void peerCallRingsAndEndsWhenThePeerCancels() throws Exception {
        // Bob opens a one-to-one voice meeting with alice as its only other member; the server
        // answers with the new meeting's id, which is compared with the controller's.
        String meetingId = act(bobToken, "meetings", "{\"member\":{\"user_id\":\"bob\",\"nickname\":\"Bob\"},\"members\":[{\"user_id\":\"alice\"}],"
                + "\"meeting_info\":{\"id\":\"alice\",\"type\":\"USER\"},\"voip_type\":\"VOICE\",\"voip_provider\":\"agora\"}");

        fetchMessages();
        // Polls until the fetched invite sets the calling state, idling the main looper between
        // checks.
        waitFor(PhotoStateConfig::isCalling);
        assertTrue(PhotoStateConfig.isCalling());
        assertEquals(meetingId, controller.getMeetingId());
        assertFalse(controller.isGroupChat());
        Intent started;
        // Skips any activities started ahead of the call screen. If none is CallActivity, started
        // ends null and the next line fails.
        do {
            started = shadowOf(context).getNextStartedActivity();
        } while (null != started && !CallActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());

        // A REJECT from the caller before alice answers reaches her as a cancel, so the call ends
        // with the peer-canceled toast.
        act(bobToken, "meetings/" + meetingId, "{\"ops\":\"REJECT\"}");
        fetchMessages();
        waitFor(() -> !PhotoStateConfig.isBusy());
        assertFalse(PhotoStateConfig.isBusy());
        assertEquals(context.getString(R.string.voip_meeting_has_canceled_peer), ShadowToast.getTextOfLatestToast());
        // The missed call leaves a user session with bob, which is waited for separately from the
        // call state.
        waitFor(() -> null != SessionManager.getInstance().getSessionById("bob", SessionType.User));
        assertNotNull("the missed call is told in the chat with the caller", SessionManager.getInstance().getSessionById("bob", SessionType.User));
    }

    @Test
    public void peerLeavingACallEndsItAndThisUserLeavesTooAtTheServer() throws Exception {
        // Same one-to-one setup as above, without a nickname or provider.
        String meetingId = act(bobToken, "meetings", "{\"member\":{\"user_id\":\"bob\"},\"members\":[{\"user_id\":\"alice\"}],"
                + "\"meeting_info\":{\"id\":\"alice\",\"type\":\"USER\"},\"voip_type\":\"VOICE\"}");
        fetchMessages();
        waitFor(PhotoStateConfig::isCalling);

        // After bob leaves, alice's app reports her own leave to the server. The wait watches
        // bob's messages for alice's leave_time, so the local state and toast are checked only
        // after that report.
        act(bobToken, "meetings/" + meetingId, "{\"ops\":\"LEAVE\"}");
        fetchMessages();
        waitFor(() -> messagesOf(bobToken).contains("\"user_id\":\"alice\",\"leave_time\""));
        assertFalse(PhotoStateConfig.isBusy());
        assertEquals(context.getString(R.string.voip_meeting_end_tip_peer), ShadowToast.getTextOfLatestToast());
        // The last of bob's messages must be the leave: a MEMBER_LEAVED operation whose operator
        // is alice.
        JSONArray bobsMessages = result(messagesOf(bobToken)).getJSONArray("messages");
        JSONObject left = bobsMessages.getJSONObject(bobsMessages.length() - 1).getJSONObject("body");
        assertEquals("MEMBER_LEAVED", left.getString("operation"));
        assertEquals("alice", left.getJSONObject("operator").getString("user_id"));
    }

    @Test
    public void groupInviteRingsAsGroupAndACallMeanwhileIsAnsweredBusy() throws Exception {
        // Bob opens a discussion meeting with carol only and then invites alice, so alice's first
        // message about it is an invite and her call is a group one.
        String meetingId = act(bobToken, "meetings", "{\"member\":{\"user_id\":\"bob\"},\"members\":[{\"user_id\":\"carol\"}],"
                + "\"meeting_info\":{\"id\":\"team\",\"name\":\"Team\",\"type\":\"DISCUSSION\"},\"voip_type\":\"VIDEO\"}");
        act(bobToken, "meetings/" + meetingId, "{\"ops\":\"INVITE\",\"members\":[{\"user_id\":\"alice\"}]}");

        fetchMessages();
        waitFor(PhotoStateConfig::isCalling);
        assertEquals(meetingId, controller.getMeetingId());
        assertTrue(controller.isGroupChat());

        // Bob's JOIN and carol's REJECT are stamped with one frozen time from the server's meeting
        // clock, and the real clock is put back before alice fetches.
        long now = System.currentTimeMillis();
        server.meetingClock = () -> now;
        act(bobToken, "meetings/" + meetingId, "{\"ops\":\"JOIN\"}");
        act(carolToken, "meetings/" + meetingId, "{\"ops\":\"REJECT\"}");
        server.meetingClock = System::currentTimeMillis;
        fetchMessages();
        // Once the fetch is handled, the call member list holds carol as rejected and bob as
        // joined, while alice's call keeps ringing.
        waitFor(() -> UserStatus.UserStatus_Rejected == CallPhotoManager.getInstance().getMemberById("carol").userStatus);
        assertEquals(UserStatus.UserStatus_Rejected, CallPhotoManager.getInstance().getMemberById("carol").userStatus);
        assertEquals(UserStatus.UserStatus_Joined, CallPhotoManager.getInstance().getMemberById("bob").userStatus);
        assertTrue(PhotoStateConfig.isCalling());

        // Carol calls alice one-to-one while alice is in the group call. Alice's app answers
        // MEMBER_BUSY instead of ringing, and the controller keeps the first meeting.
        String secondId = act(carolToken, "meetings", "{\"member\":{\"user_id\":\"carol\"},\"members\":[{\"user_id\":\"alice\"}],"
                + "\"meeting_info\":{\"id\":\"alice\",\"type\":\"USER\"},\"voip_type\":\"VOICE\"}");
        fetchMessages();
        // The busy answer is read from carol's messages; the last one must name the second meeting
        // and alice as operator.
        waitFor(() -> messagesOf(carolToken).contains("MEMBER_BUSY"));
        JSONArray carolsMessages = result(messagesOf(carolToken)).getJSONArray("messages");
        JSONObject busy = carolsMessages.getJSONObject(carolsMessages.length() - 1).getJSONObject("body");
        assertEquals("MEMBER_BUSY", busy.getString("operation"));
        assertEquals(secondId, busy.getString("meeting_id"));
        assertEquals("alice", busy.getJSONObject("operator").getString("user_id"));
        assertEquals(meetingId, controller.getMeetingId());
    }

    /** The bing list fetches the messages that came, as the app does when it shows it. */
    private void fetchMessages() {
        // A fresh activity is built on each call, so the fetch that its setup makes runs again.
        Robolectric.buildActivity(BingListActivity.class, new Intent(context, BingListActivity.class)).setup();
    }

    /** A peer's act on a meeting at the server; the meeting's id. */
    private String act(String token, String path, String body) throws Exception {
        // The token rides as an access_token query parameter. getString throws if the result lacks
        // meeting_id, so every act, op calls on an existing meeting included, relies on the server
        // returning one.
        return result(HttpClient.getInstance().post(server.baseUrl() + path + "?access_token=" + token, body).requestTag).getString("meeting_id");
    }

    private String messagesOf(String token) {
        // Returns the response text of up to 100 of the token owner's messages from since=-1;
        // callers search it as a string or parse it with result.
        return HttpClient.getInstance().get(server.baseUrl() + "messages?since=-1&size=100&access_token=" + token).requestTag;
    }

    private String tokenOf(String username) throws Exception {
        // Logs a peer in by username with the shared password and keeps only the access token.
        return result(HttpClient.getInstance().post(server.baseUrl() + "token", "{\"username\":\"" + username + "\",\"password\":\"secret\"}").requestTag)
                .getString("access_token");
    }

    private static JSONObject result(String answer) throws Exception {
        // Unwraps the result object that each server answer used here carries; it throws if the
        // answer has none.
        return new JSONObject(answer).getJSONObject("result");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 3000 rounds of 20 ms, about a minute, idling the main looper each round.
        // It does not fail on timeout itself, so the assertions after each call report what was
        // not reached. The final idle runs tasks posted during the round that met the condition.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
