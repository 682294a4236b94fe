/*
 * Two tests of UserQueryTask, each resetting its public loading flag first and then idling the
 * main looper until the flag is false. In the first, the server has the user with a new name and
 * avatar while local storage holds older ones. Opening FavoriteActivity starts the query, and
 * afterwards the local name and avatar must match the server with the user id unchanged. In the
 * second, the server is stopped before use and queryLoginUser is called directly. loading must
 * clear, the local name stay, and a network-error toast appear.
 */
package com.selnotro.atwork.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.newland.workplus.R;
import com.velbevan.workplus.module.favorite.activity.FavoriteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The favourites screen refreshes the login user as it resumes (a fetch without a listener), which
 * runs UserQueryTask: the server's changed name and avatar replace the kept ones, and the task is
 * free again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserQueryTaskTest {

    private ApiStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void refreshKeepsTheServersChangedLoginUser() throws Exception {
        server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // The server's name and avatar differ from the local ones stored below ("Alice", "m1"), so
        // a changed value shows the refresh took effect.
        HttpClient.getInstance().post(server.baseUrl() + "users",
                "{\"username\":\"alice\",\"password\":\"secret\",\"name\":\"Alice Smith\",\"avatar\":\"m2\",\"domain_id\":\"workplus\"}");
        LoginToken loginToken = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        LoginUserInfo.getInstance().setLoginUserBasic(context, loginToken.userId, "workplus", "", "Alice", "m1", "alice");
        // An earlier test's query may have ended with its looper.
        UserQueryTask.getInstance().loading = false;

        // setup() runs the activity through create, start and resume, which is where the refresh
        // starts.
        Robolectric.buildActivity(FavoriteActivity.class, FavoriteActivity.Companion.newIntent(context)).setup();
        // If the query never set loading, this loop ends at once; the name and avatar assertions
        // then catch it.
        for (int i = 0; i < 3000 && UserQueryTask.getInstance().loading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(UserQueryTask.getInstance().loading);
        assertEquals("Alice Smith", LoginUserInfo.getInstance().getLoginUserName(context));
        assertEquals("m2", LoginUserInfo.getInstance().getLoginUserAvatar(context));
        // The refresh must not replace the user id.
        assertEquals(loginToken.userId, LoginUserInfo.getInstance().getLoginUserId(context));
    }

    @Test
    public void unreachableServerEndsTheQueryAndKeepsTheLoginUser() throws Exception {
        server = ApiStubServer.start(0);
        // Stopped before use, so requests to the saved address find nothing listening.
        server.stop();
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // No login token is stored in this test; only the basic info the failure must leave in
        // place.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "u1", "workplus", "", "Alice", "m1", "alice");
        UserQueryTask.getInstance().loading = false;

        UserQueryTask.getInstance().queryLoginUser(context);
        for (int i = 0; i < 3000 && UserQueryTask.getInstance().loading; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(UserQueryTask.getInstance().loading);
        assertEquals("Alice", LoginUserInfo.getInstance().getLoginUserName(context));
        // The failure is shown to the user as the network_error string in a toast.
        assertEquals(context.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
