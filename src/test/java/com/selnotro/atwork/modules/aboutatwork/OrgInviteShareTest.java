/*
 * Runs the organization invite flow end to end against a local API stub started by the test. It
 * registers a user on the stub and logs in by token, then stores an organization and makes it the
 * current one. The invite screen's organization name must appear before the first invite row is
 * clicked, and the click must lead to the transfer screen. The intent for that screen must carry a
 * share message whose content holds the organization code and an invitation page URL on the stub.
 */
package com.selnotro.atwork.modules.aboutatwork;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import backend.ApiStubServer;

import com.velbevan.db.service.repository.OrganizationRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.aboutatwork.activity.OrgInviteShareActivity;
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity;
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inviting into the current organization: the invite screen asks the server for an invitation
 * and hands an organization invite message, carrying its page, to the transfer screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgInviteShareTest {

    private ApiStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void memberInviteGoesToTheTransferScreen() throws Exception {
        // The stub's baseUrl is written into the app config and saved, so that every request the
        // app makes goes to this stub.
        server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // Registers the user on the stub first, so the token login on the next line has an account
        // to match.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        // The response JSON is cast to read the token. Both the token and the basic user info are
        // stored, so the activity runs as a logged-in user.
        LoginToken loginToken = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        LoginUserInfo.getInstance().setLoginUserBasic(context, loginToken.userId, "workplus", "", "Alice", "", "alice");
        Organization organization = new Organization();
        organization.orgCode = "o1";
        organization.name = "Acme";
        // Saved and selected as current before the activity is built, since the screen reads the
        // current organization when it starts.
        OrganizationRepository.getInstance().saveOrganizations(Collections.singletonList(organization));
        AppSettings2.getInstance().setCurrentOrgCode(context, "o1");

        OrgInviteShareActivity activity = Robolectric.buildActivity(OrgInviteShareActivity.class).setup().get();
        TextView orgName = activity.findViewById(R.id.tv_org_name);
        // Polls up to 3000 times with 20 ms sleeps, about a minute, and idles the main looper each
        // pass so posted results reach the views. It stops as soon as the name shows, and the
        // assert below fails if it never does.
        for (int i = 0; i < 3000 && !"Acme".contentEquals(orgName.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Acme", orgName.getText().toString());

        ListView inviteList = activity.findViewById(R.id.lw_org_invite);
        // Robolectric's ListView shadow builds the child rows, so getChildAt(0) returns a view
        // that can be clicked.
        shadowOf(inviteList).populateItems();
        inviteList.performItemClick(inviteList.getChildAt(0), 0, 0);
        Intent started = null;
        // getNextStartedActivity removes the intent it returns, so the loop ends on the first
        // activity started after the click.
        for (int i = 0; i < 3000 && null == started; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(started);
        assertEquals(TransferMessageActivity.class.getName(), started.getComponent().getClassName());
        // The first message to send is cast to a share message. Its URL must begin with the stub's
        // base address followed by the invitation path for this organization.
        TransferMessageControlAction action = started.getParcelableExtra("DATA_TRANSFER_MESSAGE_CONTROL_ACTION");
        ShareChatMessage message = (ShareChatMessage) action.getSendMessageList().get(0);
        assertEquals("o1", message.getContent().mOrgCode);
        assertTrue(message.getContent().url.startsWith(server.baseUrl() + "pages/orgs/o1/invitations/"));
    }
}
