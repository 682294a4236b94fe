/*
 * Drives FavoriteManager against a local stub server after a setup that registers and logs in a
 * user. The setup also installs a main-looper Handler that records each message's what value in
 * handled. The test adds three chat messages as favourites, waiting for what 0 after each. It then
 * empties the local store and fetches with a page size of 2, waiting for what 1. Finally it
 * deletes one favourite on the server (what 2), puts it back locally, and fetches again from the
 * earlier sync time to see the deletion applied. waitFor and storedWhen both poll by sleeping and
 * idling the main looper, so background work that reports through the main thread can finish.
 */
package com.selnotro.atwork.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.SharedSettings;
import com.velbevan.db.service.repository.FavoriteRepository;
import com.w6s.model.favorite.Favorite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {

    private ApiStubServer server;
    private Context context;
    /**
     * Written by the handler's callback and read by waitFor. It is cleared after every successful
     * wait, so a what value seen earlier cannot satisfy a later wait.
     */
    private final List<Integer> handled = new ArrayList<>();
    private Handler handler;

    @Before
    public void logIn() throws Exception {
        server = ApiStubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        NetResponse login = AuthRequests.loginByToken(context, "alice", "secret", "password", "");
        com.selnotro.atwork.infrastructure.model.user.LoginToken token =
                ((com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON) login.responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
        // The callback returns the result of add, which is true for an ArrayList, so each message
        // counts as handled.
        handler = new Handler(Looper.getMainLooper(), msg -> handled.add(msg.what));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the handler has had `what`, as the background calls finish. */
    private void waitFor(int what) throws InterruptedException {
        // Gives up after 3000 rounds of 20 ms, about 60 seconds; the assertion after the loop then
        // reports which what value never came.
        for (int i = 0; i < 3000 && !handled.contains(what); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("message " + what, handled.contains(what));
        // Without this, the second waitFor(1) would pass at once on the first fetch's message.
        handled.clear();
    }

    /** Runs the main looper until the local store holds count favourites. */
    private static List<Favorite> storedWhen(int count) throws InterruptedException {
        List<Favorite> stored = FavoriteRepository.getInstance().getAllFavorites();
        // The loop waits for an exact count, and the assertion also fails when the store holds
        // more than expected, not only fewer.
        for (int i = 0; i < 3000 && stored.size() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            stored = FavoriteRepository.getInstance().getAllFavorites();
        }
        assertEquals(count, stored.size());
        return stored;
    }

    private static List<String> ids(List<Favorite> favorites) {
        List<String> ids = new ArrayList<>();
        for (Favorite favorite : favorites) {
            ids.add(favorite.getFavoriteId());
        }
        return ids;
    }

    @Test
    public void favouritedMessagesAreFetchedPageByPageAndDeletionsFollow() throws Exception {
        // A started Activity is passed because both newSendTextMessage and addFavorite take it in
        // place of a plain Context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Session session = new Session();
        session.identifier = "team";
        session.type = SessionType.Discussion;
        session.name = "Team";
        // Each add is awaited before the next one starts, so the server receives the three in this
        // order.
        for (String text : Arrays.asList("one", "two", "three")) {
            TextChatMessage message = TextChatMessage.newSendTextMessage(activity, text, "team", "workplus",
                    ParticipantType.Discussion, null, session, false, -1, -1, null);
            FavoriteManager.getInstance().addFavorite(activity, session, message, handler);
            waitFor(0);
        }

        // A device that has none of them gets all three from the server, two a page.
        FavoriteRepository.getInstance().deleteFavorites(ids(storedWhen(3)));
        // Confirms the local deletion took effect, so every favourite counted afterwards came from
        // the fetch.
        storedWhen(0);
        List<Favorite> fetched = new ArrayList<>();
        // The fourth argument is a sync time; with 0, everything on the server is asked for. With
        // three favourites and two per page, ending with three in fetched shows that the fetch
        // went past the first page.
        FavoriteManager.getInstance().fetchFavorites(context, 0, 2, 0, fetched, handler);
        waitFor(1);
        assertEquals(3, fetched.size());
        List<Favorite> stored = storedWhen(3);
        // The stored favourite takes its content from the session name and its title from the
        // message type. Its url holds the message as JSON.
        assertEquals("Team", stored.get(0).getContent());
        assertEquals("TEXT", stored.get(0).getTitle());
        // Store order is not pinned, so the first entry may be the first or the last message
        // added.
        assertTrue(stored.get(0).getUrl().contains("\"content\":\"three\"") || stored.get(0).getUrl().contains("\"content\":\"one\""));

        // One is deleted; a device that still has it loses it at its next sync.
        long lastSync = SharedSettings.getInstance().getFavoriteSyncTime(context);
        // Keeps the deletion's time later than lastSync even on a fast machine.
        Thread.sleep(5);
        Favorite gone = stored.get(0);
        FavoriteManager.getInstance().deleteFavorites(context, Collections.singletonList(gone.getFavoriteId()), handler);
        waitFor(2);
        // The deleted favourite is put back locally to stand for a device that has not yet heard
        // of the deletion.
        FavoriteRepository.getInstance().saveFavorites(Collections.singletonList(gone));
        storedWhen(3);
        // Fetching from lastSync rather than 0 asks only for changes since then, which include the
        // deletion.
        FavoriteManager.getInstance().fetchFavorites(context, 0, 2, lastSync, new ArrayList<>(), handler);
        waitFor(1);
        assertTrue(!ids(storedWhen(2)).contains(gone.getFavoriteId()));
    }
}
