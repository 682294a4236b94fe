/*
 * Tests that CordovaFragment's exit alert shows the given message, that its positive button
 * dismisses it, and that the screen is finished only when the last argument is true. The fragment
 * is hosted in a plain FragmentActivity. clickPositive idles the main looper both before and after
 * the click: the first pass lets the dialog appear, and the second lets the click's effects run
 * before they are checked. The same fragment and activity are used for both calls, first without
 * finishing and then with it, because once finished the activity cannot show the second case.
 */
package com.velbevan.webview.x5.tbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web host's exit alert: its button closes the screen only when asked to. */
@RunWith(RobolectricTestRunner.class)
public class CordovaFragmentTest {

    /**
     * commitNow attaches the fragment at once, so it is part of the activity before any alert is
     * requested.
     */
    private static FragmentActivity host(CordovaFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Clicks the positive button of the most recent dialog. It relies on an alert having been
     * requested just before.
     */
    private static AlertDialog clickPositive() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void exitAlertFinishesTheScreenOnlyWhenAsked() {
        CordovaFragment fragment = CordovaFragment.newInstance("about:blank");
        FragmentActivity activity = host(fragment);
        // With false, pressing the button dismisses the alert, but the activity keeps running.
        fragment.showExitAlert("Session ended", "Notice", "OK", false);
        AlertDialog dialog = clickPositive();
        assertEquals("Session ended", shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // With true, pressing the same button finishes the activity.
        fragment.showExitAlert("Session ended", "Notice", "OK", true);
        clickPositive();
        assertTrue(activity.isFinishing());
    }
}
