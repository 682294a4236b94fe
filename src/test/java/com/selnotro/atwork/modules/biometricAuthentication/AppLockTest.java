package com.selnotro.atwork.modules.biometricAuthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter;
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity;
import com.selnotro.atwork.modules.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricManager;

/**
 * With the gesture lock on and the app protected from its start, leaving the app and coming back
 * to the main screen shows the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Test
    public void leavingTheAppAndComingBackShowsTheLock() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowBiometricManager biometrics = org.robolectric.shadow.api.Shadow.extract(context.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        LoginToken token = new LoginToken();
        token.accessToken = "token-1";
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, "alice", "workplus", "", "Alice", "", "alice");
        AppSettings2.getInstance().setCodeLockEnabled(context, true);
        AppSettings2.getInstance().setSecureStatus(context, BiometricAuthenticationProtectSettingType.START_CLIENT.intValue());
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(shadowOf(main.get()).getNextStartedActivity());

            main.pause().stop();
            main.restart().start().resume();

            Intent lock = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(GestureCodeLockActivity.class.getName(), lock.getComponent().getClassName());
        } finally {
            BiometricAuthenticationRouter.instance.clear();
        }
    }
}
