/*
 * Registers a user with a fixed id and a nickname on a stub server. It takes an access token from
 * the stub's token endpoint and stores it with the basic login info. The test then runs the old
 * UserAuth Cordova plugin's getUserInfo through PluginCalls and waits for a PluginResult. The
 * result must be OK and carry the nickname as full_name, and UserManager must hold the user
 * afterwards.
 */
package com.selnotro.atwork.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.cordova.plugin.PluginCalls;
import com.selnotro.atwork.cordova.plugin.UserAuthPlugin_Old;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiStubServer;

/**
 * A web page asks the user plug-in for the login user: UserManager fetches the user from the
 * server the first time and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void pageGetsTheLoginUserFetchedFromTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // The API base is set through AppConstants.API_URL here, not through the BeeWorks
            // config used by the other tests.
            AppConstants.API_URL = server.baseUrl();
            HttpClient.getInstance().post(server.baseUrl() + "users",
                    "{\"user_id\":\"login-u1\",\"username\":\"alice\",\"password\":\"secret\",\"name\":\"Alice\",\"nickname\":\"Ali\"}");
            LoginToken token = new LoginToken();
            // The raw response body arrives in requestTag. The token sits under
            // result.access_token, and only accessToken is set on the LoginToken.
            token.accessToken = JsonParser.parseString(HttpClient.getInstance().post(server.baseUrl() + "token",
                    "{\"username\":\"alice\",\"password\":\"secret\"}").requestTag)
                    .getAsJsonObject().getAsJsonObject("result").get("access_token").getAsString();
            LoginUserInfo.getInstance().setLoginToken(context, token);
            // The user id matches the user_id registered above, so the plugin's lookup of the
            // login user finds that server record.
            LoginUserInfo.getInstance().setLoginUserBasic(context, "login-u1", "d1", null, "Alice", "", "alice");

            PluginCalls calls = new PluginCalls(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), new UserAuthPlugin_Old(), "UserAuth");
            // exec only reports that the action was accepted; its result is added to the calls
            // later.
            assertTrue(calls.exec("getUserInfo", "[]"));
            // This loop only sleeps, without idling the main looper, for up to 1200 × 50 ms = 60
            // s.
            for (int i = 0; i < 1200 && calls.getResults().isEmpty(); i++) {
                Thread.sleep(50);
            }

            PluginResult result = calls.getResults().get(0);
            assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
            // The message is a JSON string whose content is itself JSON, hence two parses.
            // full_name carries the nickname "Ali", not the name "Alice".
            assertEquals("Ali", JsonParser.parseString(JsonParser.parseString(result.getMessage()).getAsString())
                    .getAsJsonObject().get("full_name").getAsString());
            assertNotNull(UserManager.getInstance().getUserById("login-u1"));
        } finally {
            server.stop();
        }
    }
}
