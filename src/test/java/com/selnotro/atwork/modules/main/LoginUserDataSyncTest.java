/*
 * Registers Bob and Alice on a local API server and stores data for both: Alice's two friend
 * contacts, three discussions, her two organizations with her employee records, and one
 * organization of Bob's. It then logs Alice in through the login screen and polls the app's
 * singletons until the synced data is exactly her share. The finally block stops the server and
 * clears the managers' in-memory friends and settings, so later tests in the same process start
 * empty.
 */
package com.selnotro.atwork.modules.main;

import static com.selnotro.atwork.modules.main.MainScreenLogin.await;
import static com.selnotro.atwork.modules.main.MainScreenLogin.keep;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.manager.OrganizationManager;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.db.service.repository.EmployeeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import backend.ApiStubServer;

/** After login the main screen brings the user's contacts, discussions and organizations (with her employee records) down. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserDataSyncTest {

    @Test
    public void loggingInBringsTheUsersContactsDiscussionsAndOrganizations() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // keepUser also points AppConstants.API_URL at this server; Bob needs his own token to
            // store the discussions and the organization that are his.
            String bob = MainScreenLogin.keepUser(server, "bob", "bob", "pw");
            String alice = MainScreenLogin.keepUser(server, "alice", "alice", "secret");
            for (String friend : Arrays.asList("bob", "carl")) {
                keep(server, alice, "users/alice/contacts", "{\"id\":\"" + friend + "\",\"status\":\"friend\",\"contact\":{\"user_id\":\"" + friend + "\",\"domain_id\":\"workplus\",\"name\":\"" + friend + "\"}}");
            }
            // Stored with Bob's token but naming Alice as a member, so it belongs in her sync.
            keep(server, bob, "discussions", "{\"name\":\"Team\",\"creator\":{\"user_id\":\"bob\"},\"members\":[{\"user_id\":\"alice\"},{\"user_id\":\"bob\"}]}");
            // Alice is the creator here, with an empty member list; the count of 2 awaited below
            // includes this one.
            keep(server, alice, "discussions", "{\"name\":\"Lunch\",\"creator\":{\"user_id\":\"alice\"},\"members\":[]}");
            // Neither created by nor naming Alice, so the count of 2 must exclude it.
            keep(server, bob, "discussions", "{\"name\":\"Bob only\",\"creator\":{\"user_id\":\"bob\"},\"members\":[{\"user_id\":\"bob\"}]}");
            for (String org : Arrays.asList("Beta", "Acme")) {
                // Beta is stored before Acme, yet acme is expected as current, so the current
                // organization is not simply the first one stored.
                keep(server, alice, "orgs", "{\"org_code\":\"" + org.toLowerCase() + "\",\"name\":\"" + org + "\",\"refresh_time\":1}");
                keep(server, alice, "orgs/" + org.toLowerCase() + "/employees/alice", "{\"name\":\"alice\"}");
            }
            // Bob's organization; the set compared below leaves "other" out.
            keep(server, bob, "orgs", "{\"org_code\":\"other\",\"name\":\"Other\"}");

            // The helper first submits a wrong password and waits for the error tip, then logs in
            // for real through the splash.
            MainScreenLogin.loginToMainScreen(server, "alice", "secret");

            await(() -> "acme".equals(AppSettings2.getInstance().getCurrentOrgCode(context)));
            // Compared as sets, so the order the manager returns codes in does not matter.
            assertEquals(new HashSet<>(Arrays.asList("acme", "beta")), new HashSet<>(OrganizationManager.getInstance().getLoginUserOrgCodes()));
            await(() -> 2 == DiscussionRepository.getInstance().getAllDiscussions().size());
            await(() -> 2 == FriendManager.getInstance().getFriends().size());
            // her employee record in each organization, the one not current too
            await(() -> null != EmployeeRepository.getInstance().getEmployee("alice", "beta"));
        } finally {
            server.stop();
            MainScreenLogin.forgetSyncedData();
        }
    }
}
