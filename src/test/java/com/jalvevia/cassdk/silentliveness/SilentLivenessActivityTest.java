package com.jalvevia.cassdk.silentliveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvevia.cassdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The CA SDK's liveness screen: the detector's licence check refuses (no licence ships), so the
 * screen opens the result page with the licence code and tells the user why.
 */
@RunWith(RobolectricTestRunner.class)
public class SilentLivenessActivityTest {

    @Test
    public void withoutALicenceTheResultPageOpensWithCodeFour() {
        SilentLivenessActivity activity = Robolectric.buildActivity(SilentLivenessActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivenessResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("success", true));
        assertEquals(4, result.getIntExtra("code", -1));
        assertEquals(activity.getString(R.string.txt_error_license_not_found), ShadowToast.getTextOfLatestToast());
    }
}
