/*
 * Walks from the launcher to the main screen at 360 by 740 dp and xhdpi with native graphics,
 * driving each step through touch, which sends down and up events at a control's centre once it
 * has checked that the view hit there is the control, lies inside it or contains it. checkControls
 * walks a window's view tree and asserts that each visible clickable view, field or non-empty text
 * has a size and, unless it sits in a list or scroll view, fits inside its window. The policy
 * dialog, the login screen, each main tab and the "+" pop-up are checked this way, while await and
 * nextActivity from MainScreenLogin wait for the asynchronous steps.
 */
package com.selnotro.atwork;

import static com.selnotro.atwork.modules.main.MainScreenLogin.await;
import static com.selnotro.atwork.modules.main.MainScreenLogin.nextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.biz.splash.activity.SplashActivity;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.ApiStubServer;

/**
 * The way in on a phone of 360 by 740 dp, by touch from the launcher: the policy dialog, the login
 * screen, the main screen, each of its tabs and the "+" pop-up. Each control on the way has a size,
 * lies on the screen, and a touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest {

    @Test
    public void eachControlFromTheLauncherToTheTabsIsOnTheScreenAndTakesATouch() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            MainScreenLogin.keepAlice(server);
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // visible() attaches the window so views are laid out and get sizes and positions;
            // before that getWidth stays 0 and touch would keep waiting.
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().visible().get();
            await(() -> null != ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("MAIN_ACTIVITY"));
            // The dialog has its own window, so its decor view is the root that is checked and
            // touched.
            Dialog policy = ((DialogFragment) ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("MAIN_ACTIVITY")).requireDialog();
            checkControls(policy.getWindow().getDecorView());
            touch(policy.findViewById(R.id.cb_alert_policy));
            // The tick is asserted to prove that the touch reached the box and was not just sent.
            assertTrue(((CheckBox) policy.findViewById(R.id.cb_alert_policy)).isChecked());
            touch(policy.findViewById(R.id.tv_alert_right_btn));

            Activity login = Robolectric.buildActivity(LoginWithAccountActivity.class, nextActivity(splash)).setup().visible().get();
            checkControls(login.getWindow().getDecorView());
            ((EditText) login.findViewById(R.id.et_login_username)).setText("alice");
            ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret");
            touch(login.findViewById(R.id.bt_login));
            // Login starts the splash again, and that splash's next intent opens the main screen.
            Activity restart = Robolectric.buildActivity(SplashActivity.class, nextActivity(login)).setup().visible().get();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, nextActivity(restart)).setup().visible().get();

            LinearLayout tabs = main.findViewById(R.id.main_tab_bar);
            TextView title = main.findViewById(R.id.title_bar_main_title);
            // The tabs are touched from the last one to the first, so the walk ends on the tab at
            // index 0.
            for (int i = tabs.getChildCount() - 1; 0 <= i; i--) {
                View tab = tabs.getChildAt(i);
                touch(tab);
                String label = ((TextView) tab).getText().toString();
                // A tab counts as selected when the title bar shows its label; the second supplier
                // builds the failure message only if the wait fails.
                await(() -> label.contentEquals(title.getText()), () -> label + " not selected, the title says " + title.getText());
                checkControls(main.getWindow().getDecorView());
            }
            // the message tab's "+" opens its pop-up over the list
            touch(main.findViewById(R.id.tv_main_fab));
            // Waits until the pop-up list is shown and holds at least one item.
            await(() -> main.findViewById(R.id.rv_main_fab_pop).isShown() && 0 < ((ViewGroup) main.findViewById(R.id.rv_main_fab_pop)).getChildCount());
            checkControls(main.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** A touch, down and up, at the centre of the view, sent to its window as the screen sends it. */
    private static void touch(View view) throws InterruptedException {
        // A width of 0 means the view has not been laid out yet, so the centre could not be
        // computed.
        await(() -> view.isShown() && 0 < view.getWidth());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // E.g. a view at 40,600 in its window with a size of 280 by 48 px is touched at x 180, y
        // 624.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View hit = hit(view.getRootView(), x, y);
        // Passes when the view hit is the target, lies inside it (a label within a button) or
        // contains it (a row that takes the click for its text); if nothing is hit the message
        // says "is under nothing".
        assertTrue(name(view) + " is under " + name(hit), inside(hit, view) || inside(view, hit));
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the same down time, and the up is stamped 50 ms later: a short tap,
        // not a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling that the up event posted.
        ShadowLooper.idleMainLooper();
    }

    /** The topmost shown view at the point that takes touches or draws something, or null. */
    private static View hit(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses window coordinates, as touch does; the right and bottom edges are outside the view.
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Later children are tried first because they draw on top of earlier ones.
            for (int i = ((ViewGroup) view).getChildCount() - 1; 0 <= i; i--) {
                View child = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (null != child) {
                    return child;
                }
            }
            // A group with no hit child counts only if it takes clicks or has a background;
            // otherwise it returns null and the parent's loop tries the siblings below it.
            return view.isClickable() || null != view.getBackground() ? view : null;
        }
        // A leaf view within the bounds counts as a hit even with no background or click handler.
        return view;
    }

    private static boolean inside(View view, View parent) {
        // Climbs the parent chain from view and stops at a parent that is not a View, such as the
        // ViewRootImpl above a decor view.
        for (View at = view; null != at; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == parent) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each shown control (a view that takes touches, a field, a text) has a size; outside the
     * scrolling lists it lies within its window: the screen, or the dialog's window, which a
     * device's window manager keeps on the screen.
     */
    private static void checkControls(View root) {
        // The root's own size gives the window's bounds for every view below it.
        check(root, root.getWidth(), root.getHeight(), false);
    }

    private static void check(View view, int width, int height, boolean scrolled) {
        if (View.VISIBLE != view.getVisibility()) {
            return;
        }
        // An EditText counts even when it is empty; any other TextView only when it has text.
        boolean text = view instanceof TextView && (0 < ((TextView) view).length() || view instanceof EditText);
        if (view.isClickable() || text) {
            assertTrue(name(view) + " has no size", 0 < view.getWidth() && 0 < view.getHeight());
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // E.g. in a window 720 px wide (360 dp at xhdpi), a view at x 700 with a width of 40
            // fails, because 740 is more than 720.
            assertTrue(name(view) + " is out of its window at " + at[0] + "," + at[1], scrolled
                    || (0 <= at[0] && 0 <= at[1] && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height));
        }
        if (view instanceof ViewGroup) {
            // Once a list or scroll view is entered, its descendants are exempt from the bounds
            // check but must still have a size.
            boolean scrolls = scrolled || view instanceof AdapterView || view instanceof RecyclerView || view instanceof ScrollView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), width, height, scrolls);
            }
        }
    }

    private static String name(View view) {
        if (null == view) {
            return "nothing";
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Adds "/" and the resource entry name when the view has an id, then the text of a
        // TextView in quotes.
        return view.getClass().getSimpleName() + (View.NO_ID == view.getId() ? "" : "/" + view.getResources().getResourceEntryName(view.getId())) + text;
    }
}
