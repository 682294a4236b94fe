/*
 * Drives the face login screen from start to finish. Some tests start at the splash activity and
 * others open the face-auth login activity directly. Several run a local API server that holds
 * users, face bindings and agreement state. Screens advance through view clicks, and the tests
 * idle the main looper in sleep loops until the next activity starts or a dialog appears, since
 * network replies arrive on other threads. Shared state lives in singletons and saved settings:
 * the config's face-auth flag and API address, the kept login user and the local face-login
 * setting. Each test resets what it changes in a finally block.
 */
package com.selnotro.atwork.facelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import backend.ApiStubServer;
import com.google.gson.JsonParser;
import com.selnotro.atwork.AppStartTest;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.biz.splash.activity.SplashActivity;
import com.selnotro.atwork.component.LoadingDialog;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry;
import com.selnotro.atwork.infrastructure.plugin.face.NewLandFaceBioPlugin;
import com.selnotro.atwork.infrastructure.shared.AppSettings;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.login.activity.LoginActivity;
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountHavingFaceAuthActivity;
import com.velbevan.newland.workplus.R;
import com.w6s.newland_lib.NewLandFaceBioPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Where BeeWorks enables face login, the launcher's splash opens the face login screen, which
 * shows LoginFaceBioFragment: with no user yet, the username row and the face login button; quick
 * taps on the avatar show the device's information.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFaceBioFragmentTest {

    @Test
    public void splashOpensTheFaceLoginScreen() throws Exception {
        // The flag is set on the shared config instance, which later tests also see; finally turns
        // it off again.
        BeeWorksManager.getInstance().config.loginConfig.faceAuthEnabled = true;
        try {
            FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Accepting the privacy policy lets the splash go on to pick the next screen.
            AppStartTest.acceptPrivacyPolicy(splash);
            Intent next = null;
            // Up to 1200 rounds of a 50 ms sleep plus 100 ms of looper time, until the splash
            // records a started activity.
            for (int i = 0; i < 1200 && null == next; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull(next);
            // With face auth on, the splash must choose the face-auth account login activity.
            assertEquals(LoginWithAccountHavingFaceAuthActivity.class.getName(), next.getComponent().getClassName());

            // Robolectric only records a start, so the recorded intent is replayed into a newly
            // built activity.
            FragmentActivity login = Robolectric.buildActivity(LoginWithAccountHavingFaceAuthActivity.class, next).setup().get();
            assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof LoginFaceBioFragment);
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_username_view).getVisibility());
            assertEquals(View.GONE, login.findViewById(R.id.tv_switch_account).getVisibility());
            assertTrue(((TextView) login.findViewById(R.id.bt_next)).getText().length() > 0);
            // On a 1080x2400 screen the username row and the button below it get their room.
            View screen = login.getWindow().getDecorView();
            // EXACTLY specs force the whole decor view to 1080 by 2400 before any height is read.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 2400);
            // A height of zero would mean the layout squeezed the row or the button out.
            assertTrue(0 < login.findViewById(R.id.et_login_username).getHeight() && 0 < login.findViewById(R.id.bt_next).getHeight());

            // Three quick taps on the avatar show the device's information.
            for (int i = 0; i < 3; i++) {
                login.findViewById(R.id.iv_login_user_avatar).performClick();
            }
            // Idled so any work the taps posted runs before the dialog fragment is looked up.
            ShadowLooper.idleMainLooper();
            assertNotNull(login.getSupportFragmentManager().findFragmentByTag("DEVICE_DIALOG"));
        } finally {
            // Reset even when an assertion fails, so later tests see face auth off.
            BeeWorksManager.getInstance().config.loginConfig.faceAuthEnabled = false;
        }
    }

    @Test
    public void withTheLastUserKeptTheScreenGreetsThemAndOffersPasswordLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // A kept login user plus a saved User record with the same id makes the screen greet that
        // user in place of the username row.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "face-alice", "workplus", "", "Alice", "", "alice");
        User alice = new User();
        alice.userId = "face-alice";
        alice.name = "Alice";
        UserManager.getInstance().saveUser(alice);

        FragmentActivity login = Robolectric.buildActivity(LoginWithAccountHavingFaceAuthActivity.class,
                LoginWithAccountHavingFaceAuthActivity.getFaceAuthLoginIntent(context)).setup().get();
        assertEquals("Alice", ((TextView) login.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.login_username_view).getVisibility());
        // The password-login link must start plain account login.
        login.findViewById(R.id.login_use_password).performClick();
        assertEquals(LoginWithAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The face login button asks the backend whether the user has a face bound. Without one, a
     * typed username goes on to password login with that name, and a kept user, whose device the
     * server does not know, is told so and goes on to account login. A user with a face bound who
     * has not signed the agreement is asked to sign it first, unless face login is on here; the
     * server's answer then turns it off where the server never enabled it.
     */
    @Test
    public void faceLoginAsksTheServerWhetherAFaceIsBound() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiStubServer server = ApiStubServer.start(0);
        try {
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().save(context);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            AppSettings.setFaceBioEnabled(context, false);
            // Two accounts: the first never gets a face binding, and the second gets one below.
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"face-carol\",\"username\":\"carol\",\"password\":\"secret\"}");
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"face-dave\",\"username\":\"dave\",\"password\":\"secret\"}");
            // Gets a token straight from the server's token endpoint for the binding request; the
            // JSON reply is parsed from requestTag.
            String token = JsonParser.parseString(HttpClient.getInstance().post(server.baseUrl() + "token",
                    "{\"username\":\"dave\",\"password\":\"secret\"}").requestTag).getAsJsonObject().getAsJsonObject("result").get("access_token").getAsString();
            // Binds a face to the second account only.
            HttpClient.getInstance().post(server.baseUrl() + "users/face-dave/face-bio?access_token=" + token, "{\"provider\":\"newland\",\"face_id\":\"cGhvdG8=\"}");

            // With no kept user, the screen shows the username row and the typed name is used.
            LoginUserInfo.getInstance().clear(context);
            Intent next = nextStarted(tapFaceLogin("carol"));
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The typed name is handed on as the DATA_USERNAME extra.
            assertEquals("carol", next.getStringExtra(LoginWithAccountActivity.DATA_USERNAME));

            // The bound account has not signed the agreement and face login is off here, so the
            // agreement screen comes next.
            assertEquals(LoginSignAgreementActivity.class.getName(), nextStarted(tapFaceLogin("dave")).getComponent().getClassName());

            // Face login left on here but never enabled on the server is turned off by its answer.
            AppSettings.setFaceBioEnabled(context, true);
            // This tap's effect is a changed setting rather than a started activity, so the loop
            // below waits on the setting itself, up to 3000 rounds of 20 ms.
            tapFaceLogin("dave");
            for (int i = 0; i < 3000 && AppSettings.isFaceBioEnabled(context); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(AppSettings.isFaceBioEnabled(context));

            // The account with no face bound becomes the kept user, so the next screen greets it
            // without a username to type.
            LoginUserInfo.getInstance().setLoginUserBasic(context, "face-carol", "workplus", "", "Carol", "", "carol");
            User carol = new User();
            carol.userId = "face-carol";
            carol.name = "Carol";
            UserManager.getInstance().saveUser(carol);
            Dialog dialog = null;
            FragmentActivity login = Robolectric.buildActivity(LoginWithAccountHavingFaceAuthActivity.class,
                    LoginWithAccountHavingFaceAuthActivity.getFaceAuthLoginIntent(context)).setup().get();
            login.findViewById(R.id.iv_check_policy).performClick();
            login.findViewById(R.id.bt_next).performClick();
            // the device check's dialog, not a loading dialog still around from the taps before
            for (int i = 0; i < 3000 && (null == dialog || !dialog.isShowing() || null == dialog.findViewById(R.id.tv_bright_color)); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                // Re-read each round, because a newer dialog replaces the one seen before.
                dialog = ShadowDialog.getLatestDialog();
            }
            assertNotNull(dialog);
            // Tapping this button of the device check's dialog must go on to account login.
            dialog.findViewById(R.id.tv_bright_color).performClick();
            assertEquals(LoginWithAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Clears the kept user so later tests start with none; the server is stopped even on
            // failure.
            LoginUserInfo.getInstance().clear(context);
            server.stop();
        }
    }

    /**
     * A user with a face bound who signed the agreement goes on from the face login button to the
     * face check, which the NewLand plug-in answers: no liveness engine, so the screen stays.
     */
    @Test
    public void faceLoginFromTheSplashReachesTheFaceCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiStubServer server = ApiStubServer.start(0);
        // Set before try so finally always turns it off again.
        BeeWorksManager.getInstance().config.loginConfig.faceAuthEnabled = true;
        try {
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().save(context);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"user_id\":\"face-erin\",\"username\":\"erin\",\"password\":\"secret\"}");
            String token = JsonParser.parseString(HttpClient.getInstance().post(server.baseUrl() + "token",
                    "{\"username\":\"erin\",\"password\":\"secret\"}").requestTag).getAsJsonObject().getAsJsonObject("result").get("access_token").getAsString();
            HttpClient.getInstance().post(server.baseUrl() + "users/face-erin/face-bio?access_token=" + token, "{\"provider\":\"newland\",\"face_id\":\"cGhvdG8=\"}");
            // This account has a face bound and the agreement confirmed, so neither the no-face
            // path nor the agreement screen applies.
            HttpClient.getInstance().post(server.baseUrl() + "users/face-erin/agreement?access_token=" + token, "{\"confirmed\":true}");
            // With no kept user, the splash leads to the username row, where the account name is
            // typed.
            LoginUserInfo.getInstance().clear(context);

            FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppStartTest.acceptPrivacyPolicy(splash);
            Intent next = null;
            for (int i = 0; i < 1200 && null == next; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = shadowOf(splash).getNextStartedActivity();
            }
            FragmentActivity login = Robolectric.buildActivity(LoginWithAccountHavingFaceAuthActivity.class, next).setup().get();
            ((EditText) login.findViewById(R.id.et_login_username)).setText("erin");
            login.findViewById(R.id.iv_check_policy).performClick();
            login.findViewById(R.id.bt_next).performClick();
            // the face check follows at once on the answer that closes the loading dialog
            ShadowLooper.idleMainLooper();
            // Waits up to 3000 rounds of 20 ms for the latest dialog to close; a dialog must
            // already exist here or the loop fails.
            for (int i = 0; i < 3000 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The latest dialog is the loading one, now closed, so no other dialog opened after
            // it.
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The registry must hand back the presenter type for the face interface.
            assertTrue(PluginRegistry.getPlugin(NewLandFaceBioPlugin.INewLandFaceBio.class) instanceof NewLandFaceBioPresenter);
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            BeeWorksManager.getInstance().config.loginConfig.faceAuthEnabled = false;
            server.stop();
        }
    }

    /**
     * Opens a fresh face-auth login screen, types the username, ticks the policy box and taps the
     * button; callers wait for whatever follows.
     */
    private FragmentActivity tapFaceLogin(String username) {
        FragmentActivity login = Robolectric.buildActivity(LoginWithAccountHavingFaceAuthActivity.class,
                LoginWithAccountHavingFaceAuthActivity.getFaceAuthLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        login.findViewById(R.id.iv_check_policy).performClick();
        login.findViewById(R.id.bt_next).performClick();
        return login;
    }

    /**
     * Polls up to 3000 rounds of a 20 ms sleep and a looper idle, about 60 s, for the screen's
     * next started activity, and fails if none starts.
     */
    private Intent nextStarted(FragmentActivity login) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 3000 && null == next; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
