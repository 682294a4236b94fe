/*
 * Sends bings through the messaging API to a local server and reads them back with the offline
 * message fetch, checking how the fetched messages are typed and filled. Each test starts its own
 * server and stops it in a finally block. The login helper writes the API address straight into
 * the constant, registers a user, takes an access token from a raw token request and stores it
 * along with the user's basic record. The request builder fills one text bing, and its body type
 * decides the message class that the fetch produces.
 */
package com.selnotro.atwork.api.sdk.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.bing.requestJson.BingSenderInfo;
import com.selnotro.atwork.api.sdk.bing.requestJson.VoiceRequestJson;
import com.selnotro.atwork.api.sdk.message.model.MessageResult;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.ApiStubServer;

/**
 * A bing sent to the server comes back among the messages fetched for the user; a voice bing
 * keeps the sender's fields of its body.
 */
@RunWith(RobolectricTestRunner.class)
public class BingMessageApiTest {

    private static void logIn(Context context, ApiStubServer server) {
        // Sets the API address constant directly, not through the saved setting.
        AppConstants.API_URL = server.baseUrl();
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"u1\",\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken token = new LoginToken();
        // The token is taken from result.access_token in the raw token response body, and it is
        // the only field filled in on the stored token.
        token.accessToken = JsonParser.parseString(HttpClient.getInstance().post(server.baseUrl() + "token",
                "{\"username\":\"alice\",\"password\":\"secret\"}").requestTag)
                .getAsJsonObject().getAsJsonObject("result").get("access_token").getAsString();
        LoginUserInfo.getInstance().setLoginToken(context, token);
        // The user id u1 and domain d1 match the sender fields of the request built below.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "u1", "d1", null, "Alice", "", "alice");
    }

    /** A text bing from Alice to Bob, of the given kind. */
    private static VoiceRequestJson textBing(String bodyType) {
        VoiceRequestJson request = VoiceRequestJson.newInstance();
        request.setFromUserId("u1");
        request.setFromDomainId("d1");
        // Sender and target are plain users of domain d1, and the one target has user id u2.
        request.setFromType("USER");
        UserHandleInfo bob = new UserHandleInfo();
        bob.userId = "u2";
        bob.domainId = "d1";
        bob.nickname = "Bob";
        request.setToList(Collections.singletonList(bob));
        request.setTextMode(true);
        // The body type picks the kind of bing; these tests use BING_TEXT and BING_VOICE, plus one
        // kind the client does not know.
        request.setBodyType(bodyType);
        BingSenderInfo senderInfo = BingSenderInfo.newInstance();
        senderInfo.setName("Alice");
        senderInfo.setContent("Meeting at ten");
        request.setSenderInfo(senderInfo);
        request.setSourceType("USER");
        return request;
    }

    @Test
    public void sentBingIsListedAmongTheFetchedMessages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiStubServer server = ApiStubServer.start(0);
        try {
            logIn(context, server);
            assertTrue(BingMessageApi.sendBingJson(context, textBing("BING_TEXT")).isJsonSuccess());

            // Fetches with the arguments -1, -1 and 20; the result carries a success flag, a count
            // and the parsed messages.
            MessageResult result = BingMessageApi.getOfflineMessages(context, -1, -1, 20);
            assertTrue(result.success);
            assertEquals(1, result.messages.size());
            BingTextMessage bing = (BingTextMessage) result.messages.get(0);
            assertEquals("Meeting at ten", bing.mContent);
            assertEquals("u1", bing.from);
            assertEquals("u2", bing.to);
            assertEquals("Bob", bing.mMemberList.get(0).name);
            // The fetched message's bing id is expected to equal its delivery id.
            assertEquals(bing.mBingId, bing.deliveryId);
        } finally {
            server.stop();
        }
    }

    @Test
    public void voiceBingKeepsTheSendersNameInItsOrganization() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiStubServer server = ApiStubServer.start(0);
        try {
            logIn(context, server);
            VoiceRequestJson request = textBing("BING_VOICE");
            // Sets a sender name on the body that differs from the one in the sender info, so the
            // check shows which name the voice message keeps.
            request.body.setMyName("Alice of Acme");
            assertTrue(BingMessageApi.sendBingJson(context, request).isJsonSuccess());

            BingVoiceMessage bing = (BingVoiceMessage) BingMessageApi.getOfflineMessages(context, -1, -1, 20).messages.get(0);
            assertEquals("Alice of Acme", bing.mMyName);
        } finally {
            server.stop();
        }
    }

    @Test
    public void messagesOfUnknownKindsAreCountedButLeftOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiStubServer server = ApiStubServer.start(0);
        try {
            logIn(context, server);
            // A body type the client has no message class for is sent first, then a text bing.
            BingMessageApi.sendBingJson(context, textBing("HOLOGRAM"));
            BingMessageApi.sendBingJson(context, textBing("BING_TEXT"));

            MessageResult result = BingMessageApi.getOfflineMessages(context, -1, -1, 20);
            // The count covers both messages, while the list leaves out the one of unknown kind: 2
            // are counted and 1 is listed.
            assertEquals(2, result.count);
            assertEquals(1, result.messages.size());
            assertTrue(result.messages.get(0) instanceof BingTextMessage);
        } finally {
            server.stop();
        }
    }
}
