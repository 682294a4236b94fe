/*
 * Checks when the gesture lock screen is started. MainActivity and MyWalletActivity are driven
 * through their lifecycles by ActivityController, and the intents they start are read from
 * Robolectric shadows. The @Before method fakes a device that can authenticate, a stored login, an
 * enabled code lock and protection from the client's start. startMain consumes the lock that the
 * start armed and records an unlock, so leaveAndComeBack sees only what a background round trip
 * starts. The @After method clears the router so that one test's unlock does not carry into the
 * next.
 */
package com.selnotro.atwork.modules.biometricAuthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotro.atwork.biometric.BiometricAuthenticationKt;
import com.selnotro.atwork.component.editText.InputInfoEditText;
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFallbackLoginActivity;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter;
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.route.manager.RouteInfoRegistry;
import com.selnotro.atwork.modules.wallet.activity.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import backend.ApiStubServer;

/**
 * With the gesture lock on and the app protected from its start, the app's start and each return
 * from the background arm the lock, which shows when a protected screen (the main screen's tab, the
 * wallet) comes to the front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void enableLock() {
        // Screens that earlier tests left open are no part of this app's run.
        RouteInfoRegistry.INSTANCE.getUpdateInfos().clear();
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        // Only the access token is set on the stored login token.
        LoginToken token = new LoginToken();
        token.accessToken = "token-1";
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, "alice", "workplus", "", "Alice", "", "alice");
        AppSettings2.getInstance().setCodeLockEnabled(context, true);
        // The protect setting is stored as the int value of START_CLIENT.
        AppSettings2.getInstance().setSecureStatus(context, BiometricAuthenticationProtectSettingType.START_CLIENT.intValue());
    }

    @After
    public void unlock() {
        // Clearing the router after each test drops any armed lock or unlock time.
        BiometricAuthenticationRouter.instance.clear();
    }

    /**
     * The main screen as the app starts it: the lock that the start armed shows (or not, for an
     * unprotected tab), and is then unlocked.
     */
    private static ActivityController<MainActivity> startMain(boolean locked) {
        // setup runs create, start and resume, which is when the start arms and shows the lock.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // A missing intent is mapped to null, so the locked and unlocked cases share one
        // assertion: the lock class name, or nothing at all.
        assertEquals(locked ? GestureCodeLockActivity.class.getName() : null, null == next ? null : next.getComponent().getClassName());
        // as the lock screen does when it is unlocked
        BiometricAuthenticationRouter.instance.clear(System.currentTimeMillis());
        return main;
    }

    /** Sends the app to the background and back; what the main screen then started. */
    private static Intent leaveAndComeBack(ActivityController<MainActivity> main) {
        // pause and stop, then restart, start and resume, take the activity through the same
        // callbacks as going to the background and coming back.
        main.pause().stop();
        main.restart().start().resume();
        // getNextStartedActivity consumes the intent, so only activities started after startMain's
        // own check are seen.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void theAppsStartAndComingBackShowTheLock() {
        ActivityController<MainActivity> main = startMain(true);
        assertEquals(GestureCodeLockActivity.class.getName(), leaveAndComeBack(main).getComponent().getClassName());
    }

    @Test
    public void anUnprotectedTabLetsTheAppBackInUntilAProtectedScreenStarts() {
        BiometricAuthenticationKt.disableProtect(BiometricAuthenticationProtectItemType.IM);
        // With IM protection off, the main screen starts no lock either at the start or on the
        // return.
        assertNull(leaveAndComeBack(startMain(false)));

        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Building the wallet screen is enough to start the lock, because it is protected.
        assertEquals(GestureCodeLockActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheScreenShowsNoLock() {
        ActivityController<MainActivity> main = startMain(true);
        // The current configuration is copied, so only the orientation differs in the change.
        Configuration turned = new Configuration(main.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        main.configurationChange(turned);
        // A configuration change recreates the activity without a pass through the background, and
        // no lock is expected from it.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void noLockWithinTheProtectDurationOfAnUnlock() {
        // 5 * 60 * 1000 is 300000 ms, a five-minute window; the return right after startMain's
        // unlock falls inside it.
        AppSettings2.getInstance().setBiometricProtectDuration(context, 5 * 60 * 1000L);
        assertNull(leaveAndComeBack(startMain(true)));
    }

    /**
     * After three failed unlocks the app's start opens the password login, which offers to log out
     * and lets the app in on the user's password ("secret"), not on a wrong one.
     */
    @Test
    public void threeFailedUnlocksOpenTheFallbackLogin() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // Registers the account with password "secret" on the stub before logging in through
            // the main screen.
            MainScreenLogin.keepUser(server, "alice", "alice", "secret");
            MainScreenLogin.loginToMainScreen(server, "alice", "secret");
            // A fallback count of 3 sends the next start to the password login instead of the
            // lock.
            AppSettings2.getInstance().setFallbackCount(context, 3);
            Intent next = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
            assertEquals(BiometricAuthenticationFallbackLoginActivity.class.getName(), next.getComponent().getClassName());

            Activity login = Robolectric.buildActivity(BiometricAuthenticationFallbackLoginActivity.class, next).setup().get();
            TextView logout = login.findViewById(R.id.tvLogout);
            assertEquals(View.VISIBLE, logout.getVisibility());
            assertEquals(context.getString(R.string.logout), logout.getText().toString());
            logout.performClick();
            // The logout tap must open a dialog; it is dismissed unconfirmed so that the password
            // login can continue.
            assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();

            TextView tip = login.findViewById(R.id.tvTip);
            // The password field is the EditText inside the InputInfoEditText wrapper.
            EditText password = ((InputInfoEditText) login.findViewById(R.id.etLoginInput)).getEtInput();
            password.setText("wrongpass");
            login.findViewById(R.id.btnLogin).performClick();
            // The wrong password is rejected asynchronously, so the wait is for the tip text to
            // fill.
            MainScreenLogin.await(() -> 0 < tip.getText().length());
            assertEquals(context.getString(R.string.input_login_pw_wrong), tip.getText().toString());
            password.setText("secret");
            login.findViewById(R.id.btnLogin).performClick();
            // The login screen finishing marks that the right password let the app in.
            MainScreenLogin.await(login::isFinishing);
        } finally {
            server.stop();
        }
    }
}
