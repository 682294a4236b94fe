/*
 * Tests the search screen with data saved to the local stores or contacts synced from
 * ApiStubServer. Each test types into the search box and reads what SearchPagerAdapter or the
 * laid-out rows then hold. Results arrive through the main looper, so the checks after typing
 * first go through waitForSearch, which idles the looper until a condition holds. The search is
 * also opened through SearchRouteAction, whose intent carries the kinds to search and so sets the
 * number of tabs.
 */
package com.selnotro.atwork.modules.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.search.adapter.SearchPagerAdapter;
import com.selnotro.atwork.modules.search.model.NewSearchControlAction;
import com.selnotro.atwork.route.search.SearchRouteAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.search.model.SearchMessageItem;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.db.service.repository.UserRepository;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    /** The search runs on the database thread and hands its results to the main looper: idle it until they show. */
    private static void waitForSearch(BooleanSupplier shown) throws Exception {
        // Stops when the condition holds or after 3000 rounds of about 20 ms, roughly 60 seconds.
        // It never fails on its own, so a search that never shows leaves the checks that follow to
        // fail.
        for (int i = 0; i < 3000 && !shown.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The texts on the laid out screen that hold text. */
    private static List<String> textsWith(android.app.Activity activity, String text) {
        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out the whole window at 1080 by 2400 makes the lists create their
        // rows, which are then searched.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2400);
        ArrayList<View> views = new ArrayList<>();
        // This flag matches views whose text contains the given text, without regard to case.
        screen.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    @Test
    public void typedKeywordFindsUsersDiscussionsAndChats() throws Exception {
        User user = new User();
        user.userId = "alice-search";
        // Of the two users only this one contains apple, so one user result is expected.
        user.name = "Alice Apple";
        UserRepository.getInstance().saveUser(user);
        User other = new User();
        other.userId = "bob-search";
        other.name = "Bob";
        UserRepository.getInstance().saveUser(other);
        Discussion discussion = new Discussion();
        discussion.discussionId = "d1";
        discussion.name = "Apple team";
        DiscussionRepository.getInstance().saveDiscussion(discussion);
        Map<String, Object> body = new HashMap<>();
        body.put("content", "who has the apple pie?");
        Map<String, Object> post = new HashMap<>();
        post.put("delivery_id", "m1");
        post.put("from", "bob-search");
        post.put("to", "me");
        post.put("body", body);
        // The message from bob-search has apple in its text, so its chat is found through the
        // message.
        SessionManager.getInstance().saveMessage(TextChatMessage.getTextChatMessageFromJson(post), false);

        // Opened with no intent, the screen uses its default kinds.
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        View welcome = activity.findViewById(R.id.rv_new_search_welcome);
        ViewPager pager = activity.findViewById(R.id.vp_new_search);
        SearchPagerAdapter adapter = (SearchPagerAdapter) pager.getAdapter();
        // Before any typing, the welcome view shows instead of results.
        assertEquals(View.VISIBLE, welcome.getVisibility());

        EditText input = activity.findViewById(R.id.et_search_head);
        input.setText("apple");
        // This waits only on the user results; the other kinds are read as soon as users appear.
        waitForSearch(() -> !adapter.getResults(SearchContent.SEARCH_USER).isEmpty());

        assertEquals(View.GONE, welcome.getVisibility());
        // "All" comes first, then the default kinds.
        assertEquals(5, adapter.getCount());
        List<ShowListItem> users = adapter.getResults(SearchContent.SEARCH_USER);
        assertEquals(1, users.size());
        assertEquals("alice-search", users.get(0).getId());
        assertEquals("d1", adapter.getResults(SearchContent.SEARCH_DISCUSSION).get(0).getId());
        List<ShowListItem> chats = adapter.getResults(SearchContent.SEARCH_MESSAGES);
        // The chat is identified by the message's sender.
        assertEquals("bob-search", ((SearchMessageItem) chats.get(0)).session.identifier);
        // The "all" page: a title and the user, a title and the discussion, a title and the chat.
        assertEquals(6, adapter.buildAllResults().size());

        input.setText("");
        // Clearing the box brings the welcome view back and empties the results.
        waitForSearch(() -> View.VISIBLE == welcome.getVisibility());
        assertEquals(View.VISIBLE, welcome.getVisibility());
        assertTrue(adapter.getResults(SearchContent.SEARCH_USER).isEmpty());
    }

    /** From the login: the search's rows of Alice's contacts mark Bob, whose account is not activated yet. */
    @Test
    public void aContactNotActivatedIsMarkedInTheResults() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // keepUser creates alice on the stub and returns the token used for the contact posts.
            String token = MainScreenLogin.keepUser(server, "alice", "alice", "secret");
            MainScreenLogin.keep(server, token, "users/alice/contacts", "{\"id\":\"bob\",\"contact\":{\"user_id\":\"bob\",\"name\":\"Bob Lee\"}}");
            // Bob's contact has no status while Carl's is ACTIVATED, so only Bob is to be marked.
            MainScreenLogin.keep(server, token, "users/alice/contacts", "{\"id\":\"carl\",\"status\":\"ACTIVATED\",\"contact\":{\"user_id\":\"carl\",\"name\":\"Carl Lee\"}}");
            MainActivity main = MainScreenLogin.loginToMainScreen(server, "alice", "secret");
            // Two synced friends mean both contacts reached the local store before the search
            // starts.
            MainScreenLogin.await(() -> 2 == FriendManager.getInstance().getFriends().size());
            new SearchRouteAction(Uri.parse("workplus://search")).start(main);
            NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
            ((EditText) activity.findViewById(R.id.et_search_head)).setText("Lee");
            // Waits for Carl's row; the rows are then read again to check both.
            waitForSearch(() -> textsWith(activity, "Lee").contains("Carl Lee"));

            List<String> texts = textsWith(activity, "Lee");
            assertTrue(texts.toString(), texts.contains("Bob Lee (not activated)") && texts.contains("Carl Lee"));
        } finally {
            server.stop();
            // Removes the synced data so it does not show up in other tests.
            MainScreenLogin.forgetSyncedData();
        }
    }

    @Test
    public void searchRouteOpensTheSearchWithTheConfiguredKinds() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new SearchRouteAction(Uri.parse("workplus://search")).start(from);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        // The intent carries the kinds to search under this key.
        NewSearchControlAction action = started.getParcelableExtra("DATA_NEW_SEARCH_CONTROL_ACTION");
        assertEquals(Arrays.asList(SearchContent.SEARCH_USER, SearchContent.SEARCH_DISCUSSION, SearchContent.SEARCH_APP, SearchContent.SEARCH_MESSAGES, SearchContent.SEARCH_BING),
                Arrays.asList(action.getContents()));

        // The screen opens with a tab for each kind and "all" first.
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_new_search);
        // Five kinds plus all gives six tabs, against five for the screen opened without this
        // intent in the first test.
        assertEquals(6, pager.getAdapter().getCount());
    }
}
