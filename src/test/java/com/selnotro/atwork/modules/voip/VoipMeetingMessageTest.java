package com.selnotro.atwork.modules.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.VoipManager;
import com.selnotro.atwork.modules.bing.activity.BingListActivity;
import com.selnotro.atwork.modules.voip.activity.CallActivity;
import com.velbevan.newland.workplus.R;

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
 * (the bing list): a call from a peer rings, and the peer's acts end or update it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoipMeetingMessageTest {

    private ApiStubServer server;
    private Application context;
    private String bobToken;
    private final VoipMeetingController controller = VoipManager.getInstance().getVoipMeetingController();

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"alice\",\"username\":\"alice\",\"password\":\"secret\"}");
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"bob\",\"username\":\"bob\",\"password\":\"secret\"}");
        LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
        bobToken = result(HttpClient.getInstance().post(server.baseUrl() + "token", "{\"username\":\"bob\",\"password\":\"secret\"}").requestTag)
                .getString("access_token");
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
        String meetingId = bobActs("meetings", "{\"member\":{\"user_id\":\"bob\",\"nickname\":\"Bob\"},\"members\":[{\"user_id\":\"alice\"}],"
                + "\"meeting_info\":{\"id\":\"alice\",\"type\":\"USER\"},\"voip_type\":\"VOICE\",\"voip_provider\":\"agora\"}");

        fetchMessages();
        waitFor(PhotoStateConfig::isCalling);
        assertTrue(PhotoStateConfig.isCalling());
        assertEquals(meetingId, controller.getMeetingId());
        assertFalse(controller.isGroupChat());
        Intent started;
        do {
            started = shadowOf(context).getNextStartedActivity();
        } while (null != started && !CallActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());

        bobActs("meetings/" + meetingId, "{\"ops\":\"REJECT\"}");
        fetchMessages();
        waitFor(() -> !PhotoStateConfig.isBusy());
        assertFalse(PhotoStateConfig.isBusy());
        assertEquals(context.getString(R.string.voip_meeting_has_canceled_peer), ShadowToast.getTextOfLatestToast());
    }

    /** The bing list fetches the messages that came, as the app does when it shows it. */
    private void fetchMessages() {
        Robolectric.buildActivity(BingListActivity.class, new Intent(context, BingListActivity.class)).setup();
    }

    /** Bob's act on a meeting at the server; the meeting's id. */
    private String bobActs(String path, String body) throws Exception {
        return result(HttpClient.getInstance().post(server.baseUrl() + path + "?access_token=" + bobToken, body).requestTag).getString("meeting_id");
    }

    private static JSONObject result(String answer) throws Exception {
        return new JSONObject(answer).getJSONObject("result");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
