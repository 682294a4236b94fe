/*
 * Tests the chat info screen against a local ApiStubServer. A long press in the message tab opens
 * a session's info, and the top switch is set only after the server accepts it, after which it is
 * kept in SessionManager. A group chat's shield switch goes to the discussion settings endpoint
 * without changing the members, and a refused request leaves both the switch and the stored
 * setting unchanged. Tests that start the server keep it in a field so the After method stops it
 * even when an assertion fails. Because the requests finish off the main thread, the tests wait by
 * idling the main looper in polling loops.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import backend.ApiStubServer;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.main.activity.MainActivity;

import thread.pool.DbExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat's info screen, opened from the chat's title bar: the top switch is stored once the server takes it. */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoFragmentTest {

    /**
     * Set only by the tests that start a server; the long-press test leaves it null.
     */
    private ApiStubServer server;

    @After
    public void stop() {
        // The null check covers the long-press test, which never starts a server.
        if (null != server) {
            server.stop();
        }
    }

    /** A long press on a session in the message tab opens that session's chat info. */
    @Test
    public void messageTabLongPressOpensTheSessionsInfo() {
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("dora").setName("Dora"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView sessions = main.findViewById(R.id.chat_session_list);
        // populateItems makes the ListView build its rows without a real layout pass.
        shadowOf(sessions).populateItems();
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            if ("dora".equals(((Session) sessions.getAdapter().getItem(i)).identifier)) {
                // The listener is called directly with a null view and with both position and id
                // equal to i; the loop scans every row because the test does not fix the order of
                // sessions.
                sessions.getOnItemLongClickListener().onItemLongClick(sessions, null, i, i);
            }
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatInfoActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is fed to a new activity, since Robolectric does not launch it.
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, next).setup().get();
        assertEquals("Dora", ((TextView) info.findViewById(R.id.chat_info_name)).getText().toString());
    }

    @Test
    public void topSwitchIsStoredOnceTheServerTakesIt() throws Exception {
        server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // Points the app's API address at the stub and saves the config, so requests made by the
        // screens go to it.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // Registers the user on the stub, so that the login on the next line with the same
        // credentials returns a token.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken loginToken = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        // Stores the token and basic user info, so later requests from the screens carry this
        // login.
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        LoginUserInfo.getInstance().setLoginUserBasic(context, loginToken.userId, "workplus", "", "Alice", "", "alice");
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("bob").setName("Bob"));

        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(context, "bob")).setup().get();
        chat.findViewById(R.id.title_bar_chat_detail_info).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatInfoActivity.class.getName(), next.getComponent().getClassName());
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, next).setup().get();
        CompoundButton top = info.findViewById(R.id.chat_info_top_switch);
        // the stored settings shown on opening are read on the database thread first
        DbExecutor.getInstance().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(top.isChecked());

        top.performClick();
        // put back until the server answers
        assertFalse(top.isChecked());
        ConfigSetting stored = null;
        // Polls up to 3000 times with 20 ms sleeps (about 60 seconds), idling the main looper each
        // time so callbacks posted from the network thread run; it stops as soon as the setting is
        // stored.
        for (int i = 0; i < 3000 && null == stored; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            stored = SessionManager.getInstance().getConfigSetting("bob", BusinessCase.SESSION_TOP);
        }
        assertTrue(top.isChecked());
        // A value of 1 goes with the switch being checked.
        assertEquals(1, stored.value);
        // Reads the conversation settings back from the stub; requestTag is the text the contains
        // check runs on, and it is passed as the assert message so a failure shows it.
        String kept = HttpClient.getInstance().get(server.baseUrl() + "users/" + loginToken.userId
                + "/setting/conversations/user-bob?access_token=" + loginToken.accessToken).requestTag;
        assertTrue(kept, kept.contains("\"sticky_enabled\":true"));
    }

    /** The shield switch of a group chat is sent to the discussion's settings, and its members stay as they were. */
    @Test
    public void discussionShieldGoesToTheDiscussionsSettings() throws Exception {
        server = ApiStubServer.start(0);
        try {
            // The access token returned here is used to read the discussion's data back from the
            // stub.
            String token = MainScreenLogin.keepAlice(server);
            ChatDetailActivity chat = MainScreenLogin.loginToGroupChatWithBob(server);
            // The discussion's session id comes from the extra the chat was opened with.
            String id = chat.getIntent().getStringExtra(ChatDetailFragment.DATA_SESSION_IDENTIFIER);
            chat.findViewById(R.id.title_bar_chat_detail_info).performClick();
            ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, MainScreenLogin.nextActivity(chat)).setup().get();
            ChatInfoFragment fragment = (ChatInfoFragment) info.getSupportFragmentManager().getFragments().get(0);
            // Waits until the fragment has loaded the discussion before the switch is tapped.
            MainScreenLogin.await(() -> null != fragment.discussion);

            info.findViewById(R.id.chat_info_shield_switch).performClick();
            // Waits until the shield setting is stored locally, which happens once the server has
            // taken it.
            MainScreenLogin.await(() -> null != SessionManager.getInstance().getConfigSetting(id, BusinessCase.SESSION_SHIELD));
            String settings = HttpClient.getInstance().get(server.baseUrl() + "discussions/" + id + "/settings?access_token=" + token).requestTag;
            // A shield turned on shows up as notifications disabled in the discussion settings.
            assertTrue(settings, settings.contains("\"notify_enabled\":false"));
            String members = HttpClient.getInstance().get(server.baseUrl() + "discussions/" + id + "/members?access_token=" + token).requestTag;
            // The member list must not contain conversation_settings, so the shield was not
            // written into the member data.
            assertFalse(members, members.contains("conversation_settings"));
        } finally {
            // Runs even when an assert fails, so later tests do not see this test's synced data.
            MainScreenLogin.forgetSyncedData();
        }
    }

    /** A top value the server refuses changes neither the switch nor the stored setting. */
    @Test
    public void refusedTopSwitchIsPutBack() throws Exception {
        server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // no login: the server answers 401
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("eve").setName("Eve"));
        // Opens the info screen directly by intent for "eve", without going through a chat.
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, ChatInfoActivity.newIntent(context, "eve")).setup().get();
        CompoundButton top = info.findViewById(R.id.chat_info_top_switch);
        // Idles the main looper so the work posted when the screen opened runs before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        top.performClick();
        // There is no stored value to poll for on refusal, so a fixed 25 × 20 ms (about 500 ms)
        // wait gives the 401 answer time to arrive.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(top.isChecked());
        // No setting is stored for a value the server refused.
        assertEquals(null, SessionManager.getInstance().getConfigSetting("eve", BusinessCase.SESSION_TOP));
    }
}
