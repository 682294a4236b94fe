/*
 * Runs a discussion invitation from scan to join against a local ApiStubServer. The test points
 * the app's stored config at the stub, creates and logs in a user, and creates a discussion and an
 * invitation over HTTP. It then feeds the invitation link to the scanner. Screens start only after
 * replies from the stub come back, so waitForStarted polls for each next screen while idling the
 * main looper. The stub is stopped in finally whatever the outcome.
 */
package com.selnotro.atwork.modules.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.ApiStubServer;

import com.google.gson.JsonParser;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scanned discussion invitation shows the discussion; joining it adds the user and opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionInvitationScanTest {

    @Test
    public void scannedInvitationShowsTheDiscussionAndJoinsIt() throws Exception {
        // Port 0 lets the stub take any free port, and baseUrl gives the address to use.
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            // Saved so that code reading the stored config reaches the stub.
            BeeWorksManager.getInstance().save(context);
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
            LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
            LoginUserInfo.getInstance().setLoginToken(context, token);
            // The token and basic user data are kept as those of the signed-in user, whose id the
            // join must add to the discussion.
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
            String auth = "?access_token=" + token.accessToken;
            HttpClient.getInstance().post(server.baseUrl() + "discussions" + auth,
                    "{\"id\":\"g1\",\"name\":\"Hikers\",\"members\":[{\"user_id\":\"bob\"}]}");
            String kept = HttpClient.getInstance().post(server.baseUrl() + "discussions/g1/invitations" + auth,
                    "{\"inviter\":\"bob\",\"domain_id\":\"workplus\",\"expire_time\":" + (System.currentTimeMillis() + 60000) + "}").requestTag;
            String invitationId = JsonParser.parseString(ResponseUtils.getResult(kept)).getAsJsonObject().get("id").getAsString();

            QrcodeScanActivity scanner = Robolectric.buildActivity(QrcodeScanActivity.class).setup().get();
            // The scanner gets the text of an invitation page link built from the discussion id
            // and the invitation's id, as a decoded code would give it.
            scanner.onScanned(String.format(ApiUrls.getInstance().getDiscussionInvitationPageUrl(), "g1", invitationId));
            Intent shown = waitForStarted(scanner);
            QrCodeResultActivity join = Robolectric.buildActivity(QrCodeResultActivity.class, shown).setup().get();
            assertEquals("Hikers", ((TextView) join.findViewById(R.id.tv_group_name)).getText().toString());

            join.findViewById(R.id.tv_join).performClick();
            assertEquals(ChatDetailActivity.class.getName(), waitForStarted(join).getComponent().getClassName());
            String members = HttpClient.getInstance().get(server.baseUrl() + "discussions/g1" + auth).requestTag;
            // The response is also the failure message, so a failed check shows the members.
            assertTrue(members, members.contains(token.userId));
        } finally {
            server.stop();
        }
    }

    /**
     * Polls at most 3000 times with 20 ms sleeps, about 60 seconds, and idles the main looper each
     * round so posted callbacks run. The started intent is taken off the activity's queue. If none
     * has started by then, the test fails.
     */
    private static Intent waitForStarted(android.app.Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 3000 && null == next; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
