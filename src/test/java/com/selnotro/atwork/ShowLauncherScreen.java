package com.selnotro.atwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric plays the host. It starts the app from its launcher
 * intent, and prints what the launcher screen shows (with the privacy policy dialog, which it
 * agrees to), then the screen that it opens.
 * Run: mvn -B -q test -Dtest=ShowLauncherScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowLauncherScreen {

    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(splash);
        ShadowLooper.idleMainLooper();
        Fragment policy = ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("MAIN_ACTIVITY");
        if (null != policy) {
            // The privacy policy dialog that BeeWorks.json asks for: shown, then agreed as a user would.
            System.out.println("== privacy policy dialog (agreed)");
            printTexts(policy.requireView());
            AppStartTest.acceptPrivacyPolicy((FragmentActivity) splash);
        }

        Intent next = null;
        for (int i = 0; i < 1200 && null == next; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (null == next) {
            System.out.println("(the splash opened no other screen)");
            return;
        }
        Activity nextActivity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        print(nextActivity);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (View.VISIBLE != view.getVisibility()) {
            return;
        }
        if (view instanceof TextView && 0 < ((TextView) view).getText().length()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
