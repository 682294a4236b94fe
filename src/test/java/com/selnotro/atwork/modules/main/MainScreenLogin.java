package com.selnotro.atwork.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selnotro.atwork.AppStartTest;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.biz.splash.activity.SplashActivity;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.velbevan.newland.workplus.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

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

    /** The friends and organization settings that the sync left in the managers' memory go. */
    public static void forgetSyncedData() {
        FriendManager.getInstance().saveFriends(Collections.emptyList());
        OrganizationSettingsManager.getInstance().organizationSettingsMap = null;
    }

    public static Intent nextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> null != (next[0] = shadowOf(activity).getNextStartedActivity()));
        assertNotNull(next[0]);
        return next[0];
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 150 && !reached; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            reached = done.getAsBoolean();
        }
        assertTrue(reached);
    }
}
