/*
 * Registers a user on a local stub server, logs in, stores the token and points the app's API
 * address at the stub. It then creates discussion d1 with show_nickname set and asks
 * DiscussionManager for its settings twice, once for d1 and once for an id the stub never
 * received. The query helper turns the listener's two callbacks into one list: a settings response
 * or an error code. It then drives the main looper until that list holds something.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.os.Looper;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionSettingsResponse;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A discussion's settings asked of the server reach the listener; a discussion the server lacks
 * ends in networkFail.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionSettingsQueryTest {

    /**
     * Returns whatever the first callback added. If nothing arrives within about 60 seconds the
     * list stays empty, and the caller's get(0) then throws.
     */
    private static List<Object> query(Context context, String discussionId) throws InterruptedException {
        List<Object> results = new ArrayList<>();
        DiscussionManager.getInstance().queryUserConversations(context, discussionId, new UserSyncNetService.GetUserConversationsListener() {
            @Override
            public void getConversationsSuccess(DiscussionSettingsResponse response) {
                results.add(response);
            }

            // Only the error code is kept, so the test can compare it with the status the stub
            // answered, 404 for an unknown discussion.
            public void networkFail(int errorCode, String errorMsg) {
                results.add(errorCode);
            }
        });
        // Under Robolectric, work posted to the main looper runs only when the looper is idled.
        // The loop therefore sleeps and idles in turn, for up to 3000 × 20 ms = 60 s, stopping as
        // soon as a callback has added a result.
        for (int i = 0; i < 3000 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void settingsArriveAndAMissingDiscussionFails() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            // Saved as well as set, so code that reads the config from storage also reaches the
            // stub.
            BeeWorksManager.getInstance().save(context);
            // The user must exist on the stub before the password login below can succeed.
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
            // The cast assumes the login succeeded; a failed login would throw here rather than at
            // an assertion.
            LoginToken loginToken = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
            LoginUserInfo.getInstance().setLoginToken(context, loginToken);
            // The discussion is created with the login token as a query parameter, so the stub
            // holds d1 before the manager asks for it.
            HttpClient.getInstance().post(server.baseUrl() + "discussions?access_token=" + loginToken.accessToken, "{\"id\":\"d1\",\"name\":\"Team\",\"show_nickname\":true}");

            DiscussionSettingsResponse settings = (DiscussionSettingsResponse) query(context, "d1").get(0);
            assertTrue(settings.showNickname);
            assertEquals(404, query(context, "missing").get(0));
        } finally {
            server.stop();
        }
    }
}
