/*
 * Tests the favourites screen against ApiStubServer: the list is loaded from the server newest
 * first, and deleting the only favourite empties it. favourAsAlice points the app at the server,
 * logs alice in and adds one favourite per text, waiting for each add to reply before starting the
 * next. forgetStoredFavorites clears the local repository, so the screen has to fetch from the
 * server what the list shows. The list has a header row and a footer row around the favourites,
 * which is why every count is two more than the number of favourites. Each test stops its own
 * server in a finally block.
 */
package com.velbevan.workplus.module.favorite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.FavoriteManager;
import com.velbevan.db.service.repository.FavoriteRepository;
import com.velbevan.newland.workplus.R;
import com.w6s.model.favorite.Favorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ApiStubServer;

/**
 * The favourites screen lists what the server holds for the user, newest first; deleting the last
 * one leaves the list empty.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    /**
     * Gathers the ids of every locally stored favourite and deletes them from the repository.
     */
    private static void forgetStoredFavorites() {
        List<String> stored = new ArrayList<>();
        for (Favorite favorite : FavoriteRepository.getInstance().getAllFavorites()) {
            stored.add(favorite.getFavoriteId());
        }
        FavoriteRepository.getInstance().deleteFavorites(stored);
    }

    /** Logs alice in and has her favour one message of a discussion for each text, in order. */
    private static void favourAsAlice(ApiStubServer server, String... texts) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        // Stores the basic profile of the logged-in user along with the token.
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");

        // A plain activity serves as the context for building and favouriting messages.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        Session session = new Session();
        session.identifier = "team";
        session.type = SessionType.Discussion;
        session.name = "Team";
        // Collects the what codes of replies that the favourite manager posts to the handler.
        List<Integer> handled = new ArrayList<>();
        // Clears earlier local favourites, so that only the ones added here are stored on this
        // device.
        forgetStoredFavorites();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> handled.add(msg.what));
        for (String text : texts) {
            TextChatMessage message = TextChatMessage.newSendTextMessage(chat, text, "team", "workplus",
                    ParticipantType.Discussion, null, session, false, -1, -1, null);
            FavoriteManager.getInstance().addFavorite(chat, session, message, handler);
            // Waits up to 3000 rounds of 20 ms for the reply to this favourite before adding the
            // next one.
            for (int i = 0; i < 3000 && handled.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Emptied so that the next round waits for its own reply and not this one.
            handled.clear();
            Thread.sleep(5);
        }
    }

    @Test
    public void favouritesFromTheServerAreListedNewestFirst() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Adds "first" and then "second", so "second" is the newer favourite.
            favourAsAlice(server, "first", "second");
            // This device forgets them, so the screen has to fetch them.
            forgetStoredFavorites();

            FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class,
                    FavoriteActivity.Companion.newIntent(context)).setup().get();
            ListView list = activity.findViewById(R.id.lv_favorite_list);
            // Waits for four rows: the header, two favourites and the footer.
            for (int i = 0; i < 3000 && list.getAdapter().getCount() < 4; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // header, the two favourites, footer
            assertEquals(4, list.getAdapter().getCount());
            // Row 1 comes right after the header, so it holds the newest favourite and row 2 the
            // older one. Each favourite's URL contains its text.
            String newest = ((Favorite) list.getAdapter().getItem(1)).getUrl();
            String oldest = ((Favorite) list.getAdapter().getItem(2)).getUrl();
            // The URL is passed as the failure message so that a wrong order shows what was found.
            assertTrue(newest, newest.contains("second"));
            assertTrue(oldest, oldest.contains("first"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void deletingTheLastFavouriteEmptiesTheList() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // One favourite, so three rows: the header, the favourite and the footer.
            favourAsAlice(server, "only");
            FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class,
                    FavoriteActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
            ListView list = activity.findViewById(R.id.lv_favorite_list);
            for (int i = 0; i < 3000 && list.getCount() < 3; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Long-presses row 1, the favourite, which opens the popup menu.
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            // Looks up the delete item by its text, not its position, and clicks it.
            ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_popup_list);
            for (int i = 0; i < menu.getCount(); i++) {
                if (activity.getString(R.string.delete_item).equals(menu.getItemAtPosition(i))) {
                    menu.performItemClick(null, i, i);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Confirms the deletion in the dialog that follows.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_bright_color).performClick();
            // Waits until only the header and footer are left.
            for (int i = 0; i < 3000 && list.getCount() > 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // header and footer only, under the empty view
            assertEquals(2, list.getCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_favorite).getVisibility());
        } finally {
            server.stop();
        }
    }
}
