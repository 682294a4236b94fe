/*
 * Exercises the user info screen end to end. The first test taps a member's avatar in a chat and
 * follows the recorded intent into UserInfoActivity, which shows the saved user's name. The other
 * two tests remove a friend against a local ApiStubServer. After a successful removal the
 * friendship is gone both on the server and locally. After a refused removal, caused by not
 * logging in, a failure toast appears and the friendship stays. Both server tests point the app's
 * API address at the stub before any request, and they poll the main looper because the removal
 * finishes off the main thread.
 */
package com.selnotro.atwork.chat.share;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.ApiStubServer;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.Relationship;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.velbevan.db.service.repository.ContactRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a chat member's avatar opens that user's info screen, which shows the user. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Test
    public void avatarOpensTheUsersInfo() {
        Context context = RuntimeEnvironment.getApplication();
        User bob = new User();
        bob.userId = "bob";
        bob.name = "Bob Stone";
        UserManager.getInstance().saveUser(bob);
        // ChatDetailActivity.newIntent opens a session by id, so the session for "bob" must exist
        // before the activity is built.
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("bob").setName("Bob"));
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(context, "bob")).setup().get();

        ((ChatItemClickListener) chat.getSupportFragmentManager().findFragmentById(R.id.fl_content)).avatarClick("bob", null);

        // Robolectric records started intents instead of launching activities, so the info screen
        // is built by hand from that intent on the next lines.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        assertEquals("Bob Stone", ((TextView) info.findViewById(R.id.user_info_name)).getText().toString());
    }

    /** Removing a friend from the user's info screen ends the friendship on the server and here. */
    @Test
    public void removingAFriendEndsTheFriendship() throws Exception {
        // Port 0 lets the server pick a free port; stopping it in finally frees it even when an
        // assertion fails.
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            // Saving the config writes it to storage, so code that reads the API address from
            // there also reaches the stub.
            BeeWorksManager.getInstance().save(context);
            // Creates the account on the stub so that the token login on the next line can
            // succeed.
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
            LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
            LoginUserInfo.getInstance().setLoginToken(context, token);
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
            String contact = server.baseUrl() + "users/" + token.userId + "/contacts";
            // The contact is added on the server first so the removal has a record to delete and
            // the 404 at the end proves it was deleted.
            HttpClient.getInstance().post(contact + "?access_token=" + token.accessToken, "{\"id\":\"carl\"}");
            User carl = new User();
            carl.userId = "carl";
            carl.name = "Carl";
            UserManager.getInstance().saveUser(carl);
            Relationship friendship = new Relationship();
            friendship.userId = "carl";
            // A type-1 relationship is what makes the dismiss button show, as the assertion below
            // checks.
            friendship.type = 1;
            ContactRepository.getInstance().saveRelationship(friendship);

            UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.newIntent(context, "carl", "workplus")).setup().get();
            View dismiss = info.findViewById(R.id.user_info_dismiss_friend);
            assertEquals(View.VISIBLE, dismiss.getVisibility());
            dismiss.performClick();
            // The dismiss button opens a confirmation dialog, and tv_bright_color is the button in
            // that dialog that confirms the removal.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_bright_color).performClick();
            // Polls for at most 3000 × 20 ms = 60 s, idling the main looper each time so the
            // result posted back from the request thread gets applied.
            for (int i = 0; i < 3000 && View.VISIBLE == dismiss.getVisibility(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, dismiss.getVisibility());
            assertFalse(FriendManager.getInstance().isFriend("carl"));
            // A 404 for the contact shows the server side of the friendship is gone as well.
            assertEquals(404, HttpClient.getInstance().get(contact + "/carl?access_token=" + token.accessToken).httpStatus);
        } finally {
            server.stop();
        }
    }

    /** A removal the server refuses keeps the friend. */
    @Test
    public void refusedRemovalKeepsTheFriend() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().save(context);
            // no login: the server answers 401
            User dan = new User();
            dan.userId = "dan";
            dan.name = "Dan";
            UserManager.getInstance().saveUser(dan);
            Relationship friendship = new Relationship();
            friendship.userId = "dan";
            friendship.type = 1;
            ContactRepository.getInstance().saveRelationship(friendship);

            UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.newIntent(context, "dan", "workplus")).setup().get();
            info.findViewById(R.id.user_info_dismiss_friend).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_bright_color).performClick();
            // The expected text is read from the same resources the screen uses, so it matches the
            // toast in any locale.
            String failed = info.getString(R.string.dismiss_friend_fail);
            // Same 60 s polling as above, this time waiting for the failure toast instead of a
            // visibility change.
            for (int i = 0; i < 3000 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertTrue(FriendManager.getInstance().isFriend("dan"));
            assertEquals(View.VISIBLE, info.findViewById(R.id.user_info_dismiss_friend).getVisibility());
        } finally {
            server.stop();
        }
    }
}
