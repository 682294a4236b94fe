/*
 * Tests an app's message history end to end against ApiStubServer. The tests reach it by walking
 * from the chat through the chat info, or by opening it directly, and check its tag chips,
 * messages filtered by tag, paged keyword search and article taps. logInWithApp must run first: it
 * starts the server, points the BeeWorks API address at it, registers and logs in alice, and
 * caches the News app. The post helpers need that server and token to be in place. Work runs off
 * the main thread and with delays, so each check waits through waitFor. @After restores the shared
 * history setting and stops the server.
 */
package com.velbevan.workplus.module.chat.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.ApiStubServer;

import com.velbevan.cache.AppCache;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.beeworks.BeeworksServiceAppHistoricalMessage;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An app's message history, opened from the app chat's info: its tags, and its messages by tag from the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageByTagFragmentTest {

    /**
     * Set by logInWithApp; it stays null in a test that never logs in.
     */
    private ApiStubServer server;

    /**
     * The BeeWorks singleton is shared by every test, so its history setting is saved here and put
     * back after each test.
     */
    private final BeeworksServiceAppHistoricalMessage historySetting = BeeWorksManager.getInstance().historicalMessage;

    @After
    public void stop() {
        // Put back even when the test failed, so that later tests start from the original setting.
        BeeWorksManager.getInstance().historicalMessage = historySetting;
        // Null in historyIsNotOfferedUnlessSearchable, which never starts the server.
        if (null != server) {
            server.stop();
        }
    }

    @Test
    public void tappedTagListsTheAppsMessagesWithIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Turns on searchable history for apps, without which the chat info hides the history
        // entry, as the last test checks.
        BeeWorksManager.getInstance().historicalMessage = new BeeworksServiceAppHistoricalMessage(true);
        App app = logInWithApp();
        // the app's tags, kept on the server: the history fetches them when it opens
        String token = "?access_token=" + LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        // Tags are posted sports first and then weather. The chips below follow that order, so
        // Weather is at index 1.
        HttpClient.getInstance().post(server.baseUrl() + "apps/news/message-tags" + token, "{\"id\":\"sports\",\"name\":\"Sports\"}");
        HttpClient.getInstance().post(server.baseUrl() + "apps/news/message-tags" + token, "{\"id\":\"weather\",\"name\":\"Weather\"}");
        // Sports messages at times 1000 and 3000, and a weather message at 2000 in between.
        post("news-1", 1000, "sports", "Cup final tonight");
        post("news-2", 2000, "weather", "Rain tomorrow");
        post("news-3", 3000, "sports", "Record broken");
        // A service session with the app's id lets the chat screen open for "news".
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.Service).setId("news").setName("News"));

        // Follows the user's path: the info button starts the chat info, and the history row there
        // starts the history screen.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(context, "news")).setup().get();
        chat.findViewById(R.id.title_bar_chat_detail_info).performClick();
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.rl_message_history).performClick();
        // the app is looked up off the main thread first
        waitFor(() -> null != shadowOf(info).peekNextStartedActivity());
        // Consumes the started intent so that it can be used to build the history activity.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(MessageHistoryActivity.class.getName(), next.getComponent().getClassName());

        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class, next).setup().get();
        TagFlowLayout tags = history.findViewById(R.id.all_tags_layout);
        // Waits until the tags fetched from the server have been laid out as chips.
        waitFor(() -> 2 == tags.getChildCount());
        assertEquals("Weather", ((TextView) tags.getChildAt(1)).getText().toString());

        // Taps the first chip, Sports.
        tags.getChildAt(0).performClick();
        MessageByTagFragment fragment = (MessageByTagFragment) history.getSupportFragmentManager().getFragments().get(0);
        // Of the three messages, only news-1 and news-3 carry the sports tag.
        waitFor(() -> 2 == fragment.getMessages().size());
        List<String> shown = new ArrayList<>();
        for (ChatPostMessage message : fragment.getMessages()) {
            shown.add(message.deliveryId);
        }
        // newest first, only those with the tag
        assertEquals(Arrays.asList("news-3", "news-1"), shown);
        // Once a tag is picked, the message list takes the place of the tag layout.
        assertEquals(View.VISIBLE, history.findViewById(R.id.rv_message_list).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.tags_layout).getVisibility());
    }

    /** The keyword narrows the history, and its pages follow one another until the last. */
    @Test
    public void keywordSearchLoadsPageAfterPage() throws Exception {
        // This test does not set the history setting; it opens the history screen directly.
        App app = logInWithApp();
        // "sun" is stored with the rest but does not match the keyword, so the 21 rain messages
        // are the only results.
        post("sun", 0, "weather", "Sun");
        for (int i = 1; i <= 21; i++) {
            post("rain-" + i, i, "weather", "Rain " + i);
        }
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class,
                MessageHistoryActivity.newIntent(RuntimeEnvironment.getApplication(), new MessageHistoryViewAction(app))).setup().get();
        MessageByTagFragment fragment = (MessageByTagFragment) history.getSupportFragmentManager().getFragments().get(0);
        ((TextView) history.findViewById(R.id.title_bar_chat_search_key)).setText("rain");
        // The first page holds 20 results, newest first, so it runs from rain-21 down to rain-2
        // and leaves rain-1 for the next page.
        waitFor(() -> 20 == fragment.getMessages().size());
        assertEquals("rain-21", fragment.getMessages().get(0).deliveryId);
        assertTrue(fragment.getAdapter().isLoadMoreEnable());

        // Asks for the next page, which holds only rain-1. Load-more is then switched off.
        fragment.onLoadMoreRequested();
        waitFor(() -> 21 == fragment.getMessages().size());
        assertEquals("rain-1", fragment.getMessages().get(20).deliveryId);
        assertFalse(fragment.getAdapter().isLoadMoreEnable());
    }

    /** A tapped article, found by its title, opens its page in the web view. */
    @Test
    public void tappedArticleOpensItsPage() throws Exception {
        App app = logInWithApp();
        // An article message carries no tags, and its title and link sit inside the body's
        // articles list.
        post("{\"delivery_id\":\"launch\",\"delivery_time\":1,\"from\":\"news\",\"from_type\":\"APP\",\"body_type\":\"ARTICLE\","
                + "\"body\":{\"articles\":[{\"title\":\"Launch day\",\"url\":\"https://host.test/launch\"}]}}");
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class,
                MessageHistoryActivity.newIntent(RuntimeEnvironment.getApplication(), new MessageHistoryViewAction(app))).setup().get();
        MessageByTagFragment fragment = (MessageByTagFragment) history.getSupportFragmentManager().getFragments().get(0);
        ((TextView) history.findViewById(R.id.title_bar_chat_search_key)).setText("launch");
        waitFor(() -> 1 == fragment.getMessages().size());

        // Calls the adapter's item-click listener directly for the first row, without a view.
        fragment.getAdapter().getOnItemClickListener().onItemClick(fragment.getAdapter(), null, 0);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The link reaches the web view inside a WebViewControlAction extra.
        assertEquals("https://host.test/launch", ((WebViewControlAction) next.getParcelableExtra(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)).url);
    }

    /** Without the BeeWorks setting that makes it searchable, an app's chat info offers no history. */
    @Test
    public void historyIsNotOfferedUnlessSearchable() {
        // Turns searchable history off; no server or login is needed for this check.
        BeeWorksManager.getInstance().historicalMessage = new BeeworksServiceAppHistoricalMessage(false);
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.Service).setId("mail").setName("Mail"));
        ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, ChatInfoActivity.newIntent(RuntimeEnvironment.getApplication(), "mail")).setup().get();
        assertEquals(View.GONE, info.findViewById(R.id.rl_message_history).getVisibility());
    }

    /**
     * Starts the stub server and makes it the API address, saving the config so the app reads it.
     * It then registers alice, logs her in and stores her token. Finally it caches the News app
     * under the id "news", which the post helpers' URLs use.
     */
    private App logInWithApp() throws Exception {
        server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken loginToken = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        App app = new App();
        app.appId = "news";
        app.domainId = "workplus";
        app.orgId = "org1";
        app.title = "News";
        AppCache.getInstance().putApp(app);
        return app;
    }

    /**
     * The id, tag and text are placed into the JSON without escaping, so they must not contain
     * quotes or backslashes.
     */
    private void post(String id, long time, String tagId, String text) {
        post("{\"delivery_id\":\"" + id + "\",\"delivery_time\":" + time + ",\"from\":\"news\",\"from_type\":\"APP\",\"tag_ids\":[\"" + tagId
                + "\"],\"body_type\":\"TEXT\",\"body\":{\"content\":\"" + text + "\"}}");
    }

    /** Keeps the message in the stand-in server's history of the app. */
    private void post(String message) {
        // Uses the token of whoever is logged in, so logInWithApp must already have run.
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(RuntimeEnvironment.getApplication());
        HttpClient.getInstance().post(server.baseUrl() + "apps/news/messages?access_token=" + token, message);
    }

    /**
     * Tries up to 3000 times, sleeping 20 ms and advancing the main looper by 20 ms each round. It
     * then asserts once more, so a condition that never holds fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // also runs what is posted with a delay (the search waits for the typing to pause)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }
}
