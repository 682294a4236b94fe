package com.selnotro.atwork.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.selnotro.atwork.AppStartTest;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.biz.splash.activity.SplashActivity;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.route.activity.SchemaRouteActivity;
import com.selnotro.atwork.modules.search.activity.NewSearchActivity;
import com.velbevan.newland.workplus.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import backend.ApiStubServer;

/**
 * What the main screen's tests share: keeping accounts and documents on the backend stand-in, and
 * logging in on the login screen (once with a wrong password) as a user would, through the
 * launcher's splash, to the main screen.
 */
public final class MainScreenLogin {

    private MainScreenLogin() {
    }

    /** Keeps an account with the given user id; answers an access token of it. */
    public static String keepUser(ApiStubServer server, String userId, String username, String password) {
        AppConstants.API_URL = server.baseUrl();
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"" + userId + "\",\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
        return ((LoginTokenResponseJSON) AuthRequests.loginByToken(RuntimeEnvironment.getApplication(), username, password, "password", null).responseJson).loginToken.accessToken;
    }

    /** Keeps a document at the path (relative to the API address) with the token. */
    public static void keep(ApiStubServer server, String token, String path, String json) {
        HttpClient.getInstance().post(server.baseUrl() + path + (path.contains("?") ? "&" : "?") + "access_token=" + token, json);
    }

    public static MainActivity loginToMainScreen(ApiStubServer server, String username, String password) throws InterruptedException {
        AppConstants.API_URL = server.baseUrl();
        Activity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password + "?");
        login.findViewById(R.id.bt_login).performClick();
        TextView error = login.findViewById(R.id.tv_login_tip);
        await(() -> 0 < error.getText().length());
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        Intent restart = nextActivity(login);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        AppStartTest.acceptPrivacyPolicy((FragmentActivity) splash);
        Intent main = nextActivity(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The friends, organization and domain settings that the sync left in the managers' memory go. */
    public static void forgetSyncedData() {
        FriendManager.getInstance().saveFriends(Collections.emptyList());
        OrganizationSettingsManager.getInstance().organizationSettingsMap = null;
        DomainSettingsManager.getInstance().setDomainSettings(null);
    }

    /** Keeps Alice's account (password "secret") with Bob, Carl and Dan as her contacts; answers her token. */
    public static String keepAlice(ApiStubServer server) {
        String token = keepUser(server, "alice", "alice", "secret");
        for (String friend : Arrays.asList("Bob", "Carl", "Dan")) {
            keep(server, token, "users/alice/contacts", "{\"id\":\"" + friend.toLowerCase() + "\",\"contact\":{\"user_id\":\"" + friend.toLowerCase() + "\",\"domain_id\":\"workplus\",\"name\":\"" + friend + "\"}}");
        }
        return token;
    }

    /** Alice (kept by keepAlice) logs in and opens a new group chat with Bob. */
    public static ChatDetailActivity loginToGroupChatWithBob(ApiStubServer server) throws InterruptedException {
        MainActivity main = loginToMainScreen(server, "alice", "secret");
        await(() -> 3 == FriendManager.getInstance().getFriends().size());
        return openNewGroupChat(main, 3, 0);
    }

    /** "New group chat" in the "+" pop-up, picking the rows (of count contacts); answers the discussion's chat. */
    public static ChatDetailActivity openNewGroupChat(MainActivity main, int count, int... rows) throws InterruptedException {
        main.findViewById(R.id.tv_main_fab).performClick();
        RecyclerView pop = main.findViewById(R.id.rv_main_fab_pop);
        pop.measure(0, 0);
        pop.layout(0, 0, 400, 1000);
        for (int i = 0; i < pop.getChildCount(); i++) {
            if (main.getString(R.string.more_create_group_chat).contentEquals(((TextView) pop.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
                pop.getChildAt(i).performClick();
            }
        }
        Intent picker = nextActivity(main);
        shadowOf(main).receiveResult(picker, pickUsers(picker, count, rows), null);
        Intent chat = nextActivity(main);
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(ChatDetailActivity.class, chat).setup().visible().get();
    }

    /**
     * A tapped workplus://search link opens the search; the row of the user of that name among the
     * results (a contact not activated yet is marked after the name) opens the one-to-one chat with
     * that user.
     */
    public static ChatDetailActivity openChatFromSearch(String name) throws InterruptedException {
        Activity route = Robolectric.buildActivity(SchemaRouteActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("workplus://search"))).create().get();
        Activity search = Robolectric.buildActivity(NewSearchActivity.class, nextActivity(route)).setup().get();
        ((EditText) search.findViewById(R.id.et_search_head)).setText(name);
        View screen = search.getWindow().getDecorView();
        ArrayList<View> rows = new ArrayList<>();
        await(() -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 2400);
            screen.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
            rows.removeIf(view -> view instanceof EditText || !((TextView) view).getText().toString().startsWith(name));
            return !rows.isEmpty();
        });
        View row = rows.get(0);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent chat = nextActivity(search);
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        return Robolectric.buildActivity(ChatDetailActivity.class, chat).setup().visible().get();
    }

    /** Opens the chat's "+" panel and taps its tile of that label (on the panel's second page where it is there). */
    public static void tapMoreItem(ChatDetailActivity chat, int label) {
        chat.findViewById(R.id.chat_detail_more).performClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> tiles = new ArrayList<>();
        chat.findViewById(R.id.chat_detail_chat_more_view).findViewsWithText(tiles, chat.getString(label), View.FIND_VIEWS_WITH_TEXT);
        tiles.removeIf(view -> !chat.getString(label).contentEquals(((TextView) view).getText()));
        View tile = tiles.get(0);
        while (!tile.isClickable()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    /** On the user picker the intent starts, taps the rows in turn (a second tap unpicks) and confirms; answers its result code. */
    public static int pickUsers(Intent intent, int count, int... rows) throws InterruptedException {
        Activity picker = Robolectric.buildActivity(UserSelectActivity.class, intent).setup().get();
        RecyclerView users = picker.findViewById(R.id.rv_user_select);
        await(() -> count == users.getAdapter().getItemCount());
        users.measure(0, 0);
        users.layout(0, 0, 400, 1000);
        for (int row : rows) {
            users.getChildAt(row).performClick();
        }
        picker.findViewById(R.id.tv_user_select_ok).performClick();
        return shadowOf(picker).getResultCode();
    }

    public static Intent nextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> null != (next[0] = shadowOf(activity).getNextStartedActivity()));
        assertNotNull(next[0]);
        return next[0];
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, () -> null);
    }

    /** As await(done); a failure tells state as it is then. */
    public static void await(BooleanSupplier done, Supplier<String> state) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 2000 && !reached; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            reached = done.getAsBoolean();
        }
        assertTrue(state.get(), reached);
    }
}
