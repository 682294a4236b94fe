/*
 * Starts SplashActivity under Robolectric and drives the policy dialog it shows under the tag
 * MAIN_ACTIVITY. The first test goes through agreeing without a tick, a touch outside, a refusal
 * and a second refusal. After each step it checks that the dialog stays and the policy stays
 * unsigned, and at the end that the activity finishes without starting another. The second test
 * finds the clickable span on the privacy label in the dialog text and checks that it opens the
 * web view on the privacy policy URL. Each step idles the main looper so that posted fragment work
 * and clicks take effect before the checks.
 */
package com.selnotro.atwork.policy.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.biz.splash.activity.SplashActivity;
import com.selnotro.atwork.infrastructure.shared.AppSettings;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The privacy policy dialog at first start: agreeing needs its box ticked, a touch outside does not
 * close it, and refusing asks again before the app closes; its privacy label opens the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {

    @Test
    public void agreeingNeedsTheBoxAndRefusingClosesTheApp() {
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("MAIN_ACTIVITY");
        assertNotNull(dialog);
        // The same view is used again for the refuse click later, which works only while the
        // dialog stays added.
        View view = dialog.requireView();

        // Unticked: the dialog stays and nothing is signed.
        view.findViewById(R.id.tv_alert_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        assertFalse(AppSettings.isPrivacyPolicySigned(splash));

        // A touch outside it leaves it open too.
        ((DialogFragment) dialog).requireDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        // Refusing opens a second question on top; leaving there closes the app unsigned.
        view.findViewById(R.id.tv_alert_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = null;
        // Picks the fragment that is not the policy dialog; if there are several, the last one in
        // the list wins.
        for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
            if (fragment != dialog) {
                confirm = fragment;
            }
        }
        assertNotNull(confirm);
        // The left button of the second question is the final refusal.
        confirm.requireView().findViewById(R.id.tv_alert_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(AppSettings.isPrivacyPolicySigned(splash));
        // No activity was started, so refusing does not go on to the next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingThePrivacyLabelOpensThePrivacyPolicy() {
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = splash.getSupportFragmentManager().findFragmentByTag("MAIN_ACTIVITY").requireView().findViewById(R.id.tv_alert_content);
        Spanned text = (Spanned) content.getText();
        // Finds where the privacy label starts in the plain text, so that the span covering its
        // first character can be fetched.
        int label = text.toString().indexOf(splash.getString(R.string.policy_privacy_book_brackets));
        // Takes the first clickable span over that character and calls it directly, as a tap on
        // the label would.
        text.getSpans(label, label + 1, ClickableSpan.class)[0].onClick(content);

        Intent opened = shadowOf(splash).getNextStartedActivity();
        WebViewControlAction action = opened.getParcelableExtra(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION);
        assertEquals(UrlConstantManager.getInstance().getPrivacyPolicyUrl(), action.getUrl());
    }
}
