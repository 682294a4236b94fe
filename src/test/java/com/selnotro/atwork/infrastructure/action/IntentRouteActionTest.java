/*
 * Checks that IntentRouteAction.start launches, from the given activity, the very intent the
 * action was built with. Robolectric records started intents, and the test compares the next one
 * recorded with the intent passed in.
 */
package com.selnotro.atwork.infrastructure.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentRouteActionTest {

    @Test
    public void startOpensTheGivenScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(activity, "com.example.Target");

        new IntentRouteAction(intent).start(activity);

        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
    }
}
