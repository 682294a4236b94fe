/*
 * Checks app start under Robolectric in three tests: the Application registers its init tasks, the
 * launch intent leads through the splash and its policy dialog to the login screen, and a login
 * against an ApiStubServer starts the splash again, which then opens the main screen. The helpers
 * are shared: idle sleeps and then runs the main looper, so that work from background threads can
 * post and run, and waitForNextActivity repeats idle until the activity under test has started
 * another. acceptPrivacyPolicy is public because ShowLauncherScreen calls it as well.
 */
package com.selnotro.atwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.biz.splash.activity.SplashActivity;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.modules.init.IInitTask;
import com.selnotro.atwork.modules.init.InitManager;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.protocol.EditAlertDialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.ApiStubServer;

/**
 * The app starts as Android starts it: the Application that the manifest names runs its init tasks,
 * the launcher shows the splash, whose privacy policy dialog (BeeWorks.json requires it) the user
 * accepts, and the splash opens the login screen; logging in starts the app again from
 * its launcher, whose splash now opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The Application that Robolectric built from the manifest; the first test checks its type.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void applicationRegistersAndRunsTheInitTasks() {
        assertTrue(context instanceof AtworkApplicationLike);
        List<String> names = new ArrayList<>();
        for (IInitTask task : InitManager.INSTANCE.getTasks()) {
            names.add(task.getName());
        }
        // Exactly five tasks are expected, so adding or removing an init task changes this count.
        assertEquals(5, names.size());
        assertTrue(names.contains("DefaultNoNeedCheckPrivacyPolicyTask"));
        assertTrue(names.contains("DefaultNeedCheckPrivacyPolicyTask"));
    }

    @Test
    public void launcherShowsTheSplashThenTheLoginScreen() throws Exception {
        // Taken from the package manager, as a launcher gets it, rather than built by hand, so the
        // manifest's launcher entry is what is tested.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        acceptPrivacyPolicy((FragmentActivity) splash);

        assertEquals(LoginWithAccountActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void loggingInOpensTheMainScreen() throws Exception {
        // Port 0 lets the system pick a free port; every URL below comes from baseUrl, never from
        // a fixed port.
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // Static, and set before the login screen is built, so its requests go to this server.
            AppConstants.API_URL = server.baseUrl();
            // Creates the account the test then logs in with, by posting straight to the server's
            // "users" path.
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");

            Activity login = Robolectric.buildActivity(LoginWithAccountActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_login_username)).setText("alice");
            ((EditText) login.findViewById(R.id.et_login_pwd)).setText("wrong");
            login.findViewById(R.id.bt_login).performClick();
            TextView error = login.findViewById(R.id.tv_login_tip);
            // Up to 1200 rounds of idle, each at least a 50 ms sleep plus 100 ms of looper time,
            // stopping as soon as the tip shows any text.
            for (int i = 0; i < 1200 && 0 == error.getText().length(); i++) {
                idle();
            }
            // A wrong password must leave a message in the tip.
            assertTrue(0 < error.getText().length());

            ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret");
            login.findViewById(R.id.bt_login).performClick();
            // A successful login starts the splash again instead of opening the main screen
            // directly.
            Intent restart = waitForNextActivity(login);
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(LoginUserInfo.getInstance().isLogin(context));

            // The new splash is built from the restart intent, so it receives the extras that the
            // login screen put there.
            Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
            acceptPrivacyPolicy((FragmentActivity) splash);
            Intent next = waitForNextActivity(splash);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The main tab bar must hold five children.
            assertEquals(5, ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildCount());
        } finally {
            server.stop();
        }
    }

    /** Ticks the policy box of the dialog that the splash shows and agrees, as the user would. */
    public static void acceptPrivacyPolicy(FragmentActivity splash) throws InterruptedException {
        // Idling first lets the splash's fragment transaction run, so the dialog is already added
        // under the tag "MAIN_ACTIVITY".
        idle();
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("MAIN_ACTIVITY");
        assertTrue(dialog instanceof EditAlertDialogFragment);
        // requireView throws IllegalStateException if the dialog has no view yet.
        View view = dialog.requireView();
        ((CheckBox) view.findViewById(R.id.cb_alert_policy)).setChecked(true);
        // Clicked only after the box is ticked, the order a user has to follow.
        view.findViewById(R.id.tv_alert_right_btn).performClick();
    }

    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        // getNextStartedActivity removes the intent it returns, so each started activity is found
        // once; the bound is the same 1200 rounds as above.
        for (int i = 0; i < 1200 && null == next; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private static void idle() throws InterruptedException {
        // The sleep gives background threads time to post their results before the looper runs.
        Thread.sleep(50);
        // Advances the main looper's clock by 100 ms and runs the tasks that come due, including
        // delayed posts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
