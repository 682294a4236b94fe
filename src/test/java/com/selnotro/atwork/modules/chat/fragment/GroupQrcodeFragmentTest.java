/*
 * Tests the group QR code screen against a local ApiStubServer; each test starts its own server
 * and stops it in a finally block. The first test logs in directly and hosts GroupQrcodeFragment
 * in a bare FragmentActivity, with a Discussion passed in its arguments. It waits for the validity
 * text, decodes the QR bitmap and checks that the invitation it encodes is kept on the server. The
 * second test opens the QR screen from a group chat's info screen. It checks the name shown there
 * and that an avatar set on the server afterwards reaches the local repository.
 */
package com.selnotro.atwork.modules.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.activity.GroupQrcodeActivity;
import com.velbevan.cache.DiscussionCache;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.modules.aboutme.PersonalQrcodeTest;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ApiStubServer;

/** A discussion's QR code screen shows the code of an invitation the server keeps, and when it expires. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrcodeFragmentTest {

    @Test
    public void showsTheQrcodeOfANewInvitation() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Points the app at the stub server, registers and logs in a user, and stores the
            // login, as DiscussionMembersTest does.
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().save(context);
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
            LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
            LoginUserInfo.getInstance().setLoginToken(context, token);
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");

            Discussion discussion = new Discussion();
            discussion.discussionId = "team";
            discussion.domainId = "workplus";
            discussion.name = "Team";
            Bundle arguments = new Bundle();
            // The fragment reads its discussion from the argument under this key.
            arguments.putParcelable("data_discussion", discussion);
            GroupQrcodeFragment fragment = new GroupQrcodeFragment();
            fragment.setArguments(arguments);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow adds the fragment synchronously, so getView is not null on the next line.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            TextView validTime = fragment.getView().findViewById(R.id.tv_valid_time);
            // The validity text stays empty until the invitation response arrives, so it marks
            // when the code is ready.
            for (int i = 0; i < 3000 && validTime.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(validTime.getText().length() > 0);
            ImageView qrcode = fragment.getView().findViewById(com.jalvevia.nlpcassdk.R.id.iv_qrcode);
            // Decodes the text the QR bitmap encodes, using the reader from PersonalQrcodeTest.
            String page = PersonalQrcodeTest.read(((BitmapDrawable) qrcode.getDrawable()).getBitmap());
            assertTrue(page, page.startsWith(server.baseUrl() + "pages/discussions/team/invitations/"));
            // The invitation id is the last path segment; for a page ending "/invitations/abc" it
            // is "abc".
            String invitation = page.substring(page.lastIndexOf('/') + 1);
            String kept = HttpClient.getInstance().get(server.baseUrl() + "discussions/team/invitations/" + invitation
                    + "?access_token=" + token.accessToken).requestTag;
            // The server must keep the invitation, and its text must name the logged-in user.
            assertTrue(kept, kept.contains(token.userId));
        } finally {
            server.stop();
        }
    }

    /**
     * From the login: the new group chat's info opens its QR code screen, which shows the
     * discussion's name and fetches the avatar that the server has given it since.
     */
    @Test
    public void chatInfoOpensTheDiscussionsQrcode() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // The returned token lets keep write to the server below.
            String token = MainScreenLogin.keepAlice(server);
            ChatDetailActivity chat = MainScreenLogin.loginToGroupChatWithBob(server);
            String id = chat.getIntent().getStringExtra(ChatDetailFragment.DATA_SESSION_IDENTIFIER);
            // The avatar is set on the server only after the chat exists, so the device can have
            // it only by fetching again.
            MainScreenLogin.keep(server, token, "discussions/" + id, "{\"avatar\":\"team.png\"}");
            chat.findViewById(R.id.title_bar_chat_detail_info).performClick();
            ChatInfoActivity info = Robolectric.buildActivity(ChatInfoActivity.class, MainScreenLogin.nextActivity(chat)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            info.findViewById(R.id.rl_group_qrcode).performClick();
            Intent next = shadowOf(info).getNextStartedActivity();
            assertEquals(GroupQrcodeActivity.class.getName(), next.getComponent().getClassName());
            GroupQrcodeActivity qrcode = Robolectric.buildActivity(GroupQrcodeActivity.class, next).setup().get();
            // The shown name must equal the name in DiscussionCache for this id.
            assertEquals(DiscussionCache.getInstance().getDiscussion(id).name, ((TextView) qrcode.findViewById(R.id.tv_group_name)).getText().toString());
            // Passes once the local repository holds the avatar written on the server.
            MainScreenLogin.await(() -> "team.png".equals(DiscussionRepository.getInstance().getDiscussion(id).avatar));
        } finally {
            server.stop();
            MainScreenLogin.forgetSyncedData();
        }
    }
}
