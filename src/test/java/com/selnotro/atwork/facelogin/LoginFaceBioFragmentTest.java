package com.selnotro.atwork.facelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selnotro.atwork.AppStartTest;
import com.selnotro.atwork.biz.splash.activity.SplashActivity;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountHavingFaceAuthActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        BeeWorksManager.getInstance().config.loginConfig.faceAuthEnabled = true;
        try {
            FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppStartTest.acceptPrivacyPolicy(splash);
            Intent next = null;
            for (int i = 0; i < 100 && null == next; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(LoginWithAccountHavingFaceAuthActivity.class.getName(), next.getComponent().getClassName());

            FragmentActivity login = Robolectric.buildActivity(LoginWithAccountHavingFaceAuthActivity.class, next).setup().get();
            assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof LoginFaceBioFragment);
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_username_view).getVisibility());
            assertEquals(View.GONE, login.findViewById(R.id.tv_switch_account).getVisibility());
            assertTrue(((TextView) login.findViewById(R.id.bt_next)).getText().length() > 0);

            // Three quick taps on the avatar show the device's information.
            for (int i = 0; i < 3; i++) {
                login.findViewById(R.id.iv_login_user_avatar).performClick();
            }
            ShadowLooper.idleMainLooper();
            assertNotNull(login.getSupportFragmentManager().findFragmentByTag("DEVICE_DIALOG"));
        } finally {
            BeeWorksManager.getInstance().config.loginConfig.faceAuthEnabled = false;
        }
    }

    @Test
    public void withTheLastUserKeptTheScreenGreetsThemAndOffersPasswordLogin() {
        Context context = RuntimeEnvironment.getApplication();
        LoginUserInfo.getInstance().setLoginUserBasic(context, "face-alice", "workplus", "", "Alice", "", "alice");
        User alice = new User();
        alice.userId = "face-alice";
        alice.name = "Alice";
        UserManager.getInstance().saveUser(alice);

        FragmentActivity login = Robolectric.buildActivity(LoginWithAccountHavingFaceAuthActivity.class,
                LoginWithAccountHavingFaceAuthActivity.getFaceAuthLoginIntent(context)).setup().get();
        assertEquals("Alice", ((TextView) login.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.login_username_view).getVisibility());
        login.findViewById(R.id.login_use_password).performClick();
        assertEquals(LoginWithAccountActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
