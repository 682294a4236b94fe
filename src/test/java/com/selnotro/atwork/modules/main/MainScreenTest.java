/*
 * Before each test, a fresh local API server gets Bob's and Alice's accounts, her two contacts,
 * the organizations Beta and Acme each with an employee record whose position path is the org
 * code, and a domain setup with red envelopes on. After each test the server stops and the synced
 * in-memory data is cleared. login() goes through the real login screen and waits for the friends
 * and the current organization acme, so every test starts with the sync done. selectTab clicks the
 * tab bar child at the tab's index in MainSessionHelper.TABS. The tests then drive the contact
 * list, the org switch dialog, group chat creation, the "me" rows, a recreated activity and the
 * event log plugin.
 */
package com.selnotro.atwork.modules.main;

import static com.selnotro.atwork.modules.main.MainScreenLogin.await;
import static com.selnotro.atwork.modules.main.MainScreenLogin.keep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;


import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.cordova.plugin.PluginCalls;
import com.selnotro.atwork.cordova.plugin.eventLog.EventLogPlugin;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.aboutme.model.ListItem;
import com.selnotro.atwork.modules.aboutme.model.ListItemType;
import com.selnotro.atwork.modules.contact.activity.ContactActivity;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.log.service.BehaviorLogService;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.main.helper.MainSessionHelper;
import com.selnotro.atwork.modules.main.helper.NetworkErrorHelper;
import com.selnotro.atwork.modules.setting.activity.EmailSettingActivity;
import com.selnotro.atwork.modules.wallet.activity.MyWalletActivity;
import com.velbevan.db.service.repository.LogRepository;
import com.velbevan.newland.workplus.R;
import com.velbevan.workplus.module.favorite.activity.FavoriteActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.ApiStubServer;

/**
 * The main screen's jobs after a user logged in on the login screen: the contact tab, the org
 * switch, a new group chat, the "me" tab's rows and the behaviour logs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ApiStubServer server;

    /**
     * Alice's access token, used by keep during setup and to read Bob's discussions back in the
     * group chat test.
     */
    private String token;

    /**
     * Alice, with Bob and Carl as her contacts and two organizations, Acme and Beta, holding a
     * position in each; her domain has red envelopes on.
     */
    @Before
    public void keepAlicesData() throws Exception {
        server = ApiStubServer.start(0);
        // Bob needs an account so he can appear as a pickable contact and a discussion member; he
        // gets no data of his own.
        MainScreenLogin.keepUser(server, "bob", "bob", "pw");
        token = MainScreenLogin.keepUser(server, "alice", "alice", "secret");
        for (String friend : Arrays.asList("Bob", "Carl")) {
            keep(server, token, "users/alice/contacts", "{\"id\":\"" + friend.toLowerCase() + "\",\"contact\":{\"user_id\":\"" + friend.toLowerCase() + "\",\"domain_id\":\"workplus\",\"name\":\"" + friend + "\"}}");
        }
        for (String org : Arrays.asList("Beta", "Acme")) {
            keep(server, token, "orgs", "{\"org_code\":\"" + org.toLowerCase() + "\",\"name\":\"" + org + "\"}");
            // The position path for Acme, for example, is "/acme/"; the event log test looks for
            // these positions in the app tab's click.
            keep(server, token, "orgs/" + org.toLowerCase() + "/employees/alice", "{\"name\":\"alice\",\"positions\":[{\"path\":\"/" + org.toLowerCase() + "/\"}]}");
        }
        // Stored under the app's own AppConstants.domainId, the domain whose setup the app fetches
        // for the logged-in user.
        keep(server, token, "domains/" + AppConstants.domainId + "/setup", "{\"domain_settings\":{\"settings\":{\"red_envelope_enabled\":true}}}");
    }

    /** The server stops; what the sync kept in memory goes, for the tests that follow. */
    @After
    public void stopServer() {
        server.stop();
        MainScreenLogin.forgetSyncedData();
    }

    private MainActivity login() throws InterruptedException {
        MainActivity main = MainScreenLogin.loginToMainScreen(server, "alice", "secret");
        // Both waits must pass before the test's UI steps, since the contact list and the org
        // switch read this synced state.
        await(() -> 2 == FriendManager.getInstance().getFriends().size());
        await(() -> "acme".equals(AppSettings2.getInstance().getCurrentOrgCode(context)));
        return main;
    }

    /**
     * The child's index in the tab bar must match the tab's position in TABS; indexOf gives -1 for
     * an unknown name, and getChildAt(-1) returns null. Idling the main looper afterwards runs the
     * posted work of the tab switch.
     */
    private static void selectTab(MainActivity main, String tab) {
        ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildAt(Arrays.asList(MainSessionHelper.TABS).indexOf(tab)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactTabListsTheFriendsAndATapOpensTheirInfo() throws Exception {
        MainActivity main = login();
        selectTab(main, MainSessionHelper.TAB_CONTACT);
        ListView list = main.findViewById(R.id.lv_contact);
        await(() -> 2 == list.getAdapter().getCount());

        // ListView creates no child views under Robolectric until populated, so getChildAt(1)
        // would otherwise be null; row 1 is the second friend.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingAnOrganizationMakesItCurrent() throws Exception {
        MainActivity main = login();
        selectTab(main, MainSessionHelper.TAB_APP);
        View switchOrg = main.findViewById(R.id.tv_switch_org);
        await(() -> View.VISIBLE == switchOrg.getVisibility());

        switchOrg.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && null != ((AlertDialog) ShadowDialog.getLatestDialog()).getListView());
        ListView orgs = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's order is not fixed, so Beta's index is looked up; with exactly two entries,
        // if item 0 is not "Beta", Beta must be item 1.
        int beta = "Beta".equals(orgs.getAdapter().getItem(0).toString()) ? 0 : 1;
        orgs.performItemClick(orgs.getChildAt(beta), beta, beta);
        // Acme was current after login, so the change to beta can only come from the pick.
        assertEquals("beta", AppSettings2.getInstance().getCurrentOrgCode(context));
    }

    @Test
    public void newGroupChatCreatesTheDiscussionOfThePickedUsersAndOpensItsChat() throws Exception {
        // Carl picked by mistake and unpicked, then Bob.
        MainScreenLogin.openNewGroupChat(login(), 2, 1, 1, 0);
        // Bob's discussions are read with Alice's token; Alice among the member ids and no "carl"
        // anywhere show that the second tap on row 1 unpicked Carl.
        String kept = HttpClient.getInstance().get(server.baseUrl() + "users/bob/discussions?access_token=" + token).requestTag;
        assertTrue(kept, kept.contains("\"user_id\":\"alice\"") && !kept.contains("carl"));
    }

    /** The row of the type, or -1. */
    private static int rowOf(ListView rows, ListItemType type) {
        // A null adapter or no match gives -1 rather than an exception.
        for (int i = 0; null != rows.getAdapter() && i < rows.getAdapter().getCount(); i++) {
            if (type == ((ListItem) rows.getAdapter().getItem(i)).type) {
                return i;
            }
        }
        return -1;
    }

    /** With the tab on screen, the wallet and mail rows come once the domain's settings and Alice's employee records are in. */
    @Test
    public void meTabRowsOpenTheirScreens() throws Exception {
        MainActivity main = login();
        selectTab(main, MainSessionHelper.TAB_ME);
        ListView rows = main.findViewById(R.id.me_function_items);
        // The other rows are expected by then, so only these two are awaited.
        await(() -> 0 <= rowOf(rows, ListItemType.WALLET) && 0 <= rowOf(rows, ListItemType.MAIL_SETTING));
        // LinkedHashMap keeps the tap order as listed, and each failure message names the row
        // type.
        Map<ListItemType, Class<?>> screens = new LinkedHashMap<>();
        screens.put(ListItemType.WALLET, MyWalletActivity.class);
        screens.put(ListItemType.MAIL_SETTING, EmailSettingActivity.class);
        screens.put(ListItemType.FAVORITE, FavoriteActivity.class);
        screens.put(ListItemType.CONTACT, ContactActivity.class);
        screens.put(ListItemType.DROPBOX, SaveToDropboxActivity.class);
        for (Map.Entry<ListItemType, Class<?>> screen : screens.entrySet()) {
            int position = rowOf(rows, screen.getKey());
            // The click is dispatched by position; the row view argument is null.
            rows.performItemClick(null, position, position);
            // getNextStartedActivity consumes the queued intent, so each pass sees only the one
            // its own tap started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screen.getKey().name(), next);
            assertEquals(screen.getValue().getName(), next.getComponent().getClassName());
        }
    }

    /** Once the main screen is rebuilt, as a new language rebuilds it, the old screen's banner no longer follows the IM state. */
    @Test
    public void aRebuiltMainScreenLeavesNoImStateReceiverBehind() throws Exception {
        MainActivity old = login();
        // recreate destroys this instance and builds a new MainActivity, as a configuration change
        // would.
        old.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(old.isDestroyed());
        AtworkApplicationLike.NetWorkType network = AtworkApplicationLike.sNetWorkType;
        // The network type is forced to WIFI only while the broadcast is delivered, and restored
        // before the assert so later tests see the old value.
        AtworkApplicationLike.sNetWorkType = AtworkApplicationLike.NetWorkType.WIFI;
        NetworkErrorHelper.sendImDisconnectedBroadcast(context);
        shadowOf(Looper.getMainLooper()).idle();
        AtworkApplicationLike.sNetWorkType = network;
        // The destroyed screen's banner stays GONE, so nothing of it still reacted to the
        // broadcast.
        assertEquals(View.GONE, old.findViewById(R.id.layout_network_error).getVisibility());
    }

    @Test
    public void theVisitAndTheTabsAreLoggedForTheEventLogPlugin() throws Exception {
        MainActivity main = login();
        selectTab(main, MainSessionHelper.TAB_WORKBENCH);
        selectTab(main, MainSessionHelper.TAB_APP);
        // The initial message tab plus the workbench and app selections give at least 3 TAB_CLICK
        // entries.
        await(() -> 3 <= LogRepository.getLogs("TAB_CLICK", 0, 0).size());
        // The message tab's visit ended when the workbench tab was selected.
        assertFalse(BehaviorLogService.getInstance().isKeyActive(MainSessionHelper.TAB_IM));
        assertTrue(BehaviorLogService.getInstance().isKeyActive(MainSessionHelper.TAB_APP));
        // Calls EventLogPlugin directly under the name "EventLog", collecting each call's result
        // in order.
        PluginCalls calls = new PluginCalls(main, new EventLogPlugin(), "EventLog");

        calls.exec("getEventLogs", "{\"type\":\"TAB_CLICK\"}");
        // Each exec answers asynchronously, so the result count is awaited before the next call,
        // keeping index 0 for the logs and index 1 for the duration.
        await(() -> 1 == calls.getResults().size());
        calls.exec("getTodayUseDuration", "[]");
        await(() -> 2 == calls.getResults().size());
        String tabClicks = calls.getResults().get(0).getMessage();
        assertTrue(tabClicks, tabClicks.contains("\"key\":\"app\"") && tabClicks.contains("\"key\":\"im\""));
        // the app tab's click carries Alice's position in the current organization
        assertTrue(tabClicks, tabClicks.contains("\"positions\""));
        // the workbench tab's click carries its title
        assertTrue(tabClicks, tabClicks.contains("\"title\":\"" + main.getString(R.string.item_workbench) + "\""));
        // The tabs have been open for some time by now, so today's use duration must be above
        // zero.
        assertTrue(0 < new JSONObject(calls.getResults().get(1).getMessage()).getLong("duration"));
    }
}
