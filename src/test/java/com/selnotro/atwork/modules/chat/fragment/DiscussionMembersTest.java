/*
 * Tests the chat info screen's member grid against a local ApiStubServer. Two tests log in
 * directly, post a discussion only to the server, create a matching local session, then open
 * ChatInfoActivity and wait for the grid to fill from the server. The third test opens chat info
 * from a group chat set up through MainScreenLogin. It adds a user through the picker, removes one
 * by his mark, then reads the members back from the server. The grid always shows its add and
 * remove cells first, so counts are members plus two.
 */
package com.selnotro.atwork.modules.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import backend.ApiStubServer;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.velbevan.db.service.repository.DiscussionRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/** A discussion kept only on the server: its chat info loads it, and its owner adds and removes members there. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionMembersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiStubServer server;
    /**
     * Set by logInAndKeepTheDiscussion; only the tests that call it have a token.
     */
    private LoginToken token;
    /** A new discussion each test: the app keeps the discussions it has loaded in memory. */
    private final String id = "d" + System.nanoTime();

    @Before
    public void startServer() throws Exception {
        server = ApiStubServer.start(0);
    }

    private void logInAndKeepTheDiscussion() {
        // Saving the stub server's address makes the app's own requests go to it.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // Registers the user on the stub server before the login below uses the same credentials.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        // The login's response JSON carries the token that is then stored as the app's login and
        // basic user.
        token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
        // The discussion lists two members, the logged-in user and bob, so with the two cells the
        // grid should reach 4 entries.
        HttpClient.getInstance().post(server.baseUrl() + "discussions?access_token=" + token.accessToken,
                "{\"id\":\"" + id + "\",\"name\":\"Team\",\"owner\":{\"user_id\":\"" + token.userId + "\"},\"members\":["
                        + "{\"user_id\":\"" + token.userId + "\",\"nickname\":\"Alice\"},{\"user_id\":\"bob\",\"nickname\":\"Bob\"}]}");
        // Only a session is created on the device; no discussion row is stored, so the first
        // test's screen must fetch the discussion from the server.
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.Discussion).setId(id).setName("Team"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 3000 times, 20 ms apart, running main-looper tasks each time, then asserts; a
     * condition that never holds fails after about 60 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void discussionNotOnTheDeviceIsLoadedFromTheServer() throws Exception {
        logInAndKeepTheDiscussion();
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, ChatInfoActivity.newIntent(context, id)).setup().get();
        GridView grid = info.findViewById(R.id.chat_info_member_grid);
        // the add and remove cells, then the members
        waitFor(() -> 4 == grid.getAdapter().getCount());
        // Positions 0 and 1 are the cells, so index 3 is the second member, which must be Bob.
        assertEquals("Bob", ((com.selnotro.atwork.infrastructure.model.ShowListItem) grid.getAdapter().getItem(3)).getTitle());
    }

    /** The device keeps the discussion's row but not its members, as after a restart: the server's copy brings them. */
    @Test
    public void discussionKeptWithoutMembersGetsThemFromTheServer() throws Exception {
        logInAndKeepTheDiscussion();
        // A row with id and name but no members, so the screen must fill the members from the
        // server.
        Discussion kept = new Discussion();
        kept.discussionId = id;
        kept.name = "Team";
        DiscussionRepository.getInstance().insertDiscussion(kept);
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, ChatInfoActivity.newIntent(context, id)).setup().get();
        GridView grid = info.findViewById(R.id.chat_info_member_grid);
        waitFor(() -> 4 == grid.getAdapter().getCount());
        assertEquals("Bob", ((com.selnotro.atwork.infrastructure.model.ShowListItem) grid.getAdapter().getItem(3)).getTitle());
    }

    /** From the group chat's info: Dan picked by mistake and unpicked, Carl added; then Bob removed by his mark. */
    @Test
    public void ownerAddsAPickedUserAndRemovesAMember() throws Exception {
        MainScreenLogin.keepAlice(server);
        ChatDetailActivity chat = MainScreenLogin.loginToGroupChatWithBob(server);
        String discussion = chat.getIntent().getStringExtra(ChatDetailFragment.DATA_SESSION_IDENTIFIER);
        chat.findViewById(R.id.title_bar_chat_detail_info).performClick();
        // nextActivity gives the intent the info button started, and that intent builds the info
        // screen.
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, MainScreenLogin.nextActivity(chat)).setup().get();
        GridView grid = info.findViewById(R.id.chat_info_member_grid);
        waitFor(() -> 4 == grid.getAdapter().getCount());

        // Position 0 is the add cell, and clicking it starts the user picker for result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(picker.intent, MainScreenLogin.pickUsers(picker.intent, 3, 2, 2, 1), new Intent());
        // The added user raises the count from 4 to 5: two cells and three members.
        waitFor(() -> 5 == grid.getAdapter().getCount());

        // the remove cell shows the marks; bob's mark removes him
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // Starts at 2, the first member after the cells, and walks until Bob. There is no bound,
        // so without a Bob, getItem past the end fails the test.
        int bob = 2;
        while (!"Bob".equals(((com.selnotro.atwork.infrastructure.model.ShowListItem) grid.getAdapter().getItem(bob)).getTitle())) {
            bob++;
        }
        View mark = grid.getAdapter().getView(bob, null, grid).findViewById(R.id.user_remove);
        // The mark shows only after the remove cell was clicked.
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        waitFor(() -> 4 == grid.getAdapter().getCount());
        // The server's copy of the discussion, as text, checked by user id; the text is also the
        // failure message below.
        String kept = HttpClient.getInstance().get(server.baseUrl() + "discussions/" + discussion + "?access_token="
                + LoginUserInfo.getInstance().getLoginToken(context).accessToken).requestTag;
        assertTrue(kept, kept.contains("carl") && !kept.contains("bob") && !kept.contains("dan"));
    }
}
