/*
 * Checks that the photo-check screen hands the photo path back or cancels, using Robolectric. A
 * bare FragmentActivity hosts an empty Fragment so that the launcher can start the check screen
 * from a fragment. The intent it starts is captured once and then used to build two separate check
 * screens, one where "use photo" is clicked and one where "retake" is clicked.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BiometricCheckPhotoActivityTest {

    /** The camera screen opens the check with the photo's path; "use photo" hands that path back. */
    @Test
    public void usePhotoReturnsThePathAndRetakeCancels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment camera = new Fragment();
        // commitNow adds the fragment at once, so it is attached to the host before the launch on
        // the next line uses it.
        host.getSupportFragmentManager().beginTransaction().add(camera, "camera").commitNow();
        BiometricCheckPhotoActivity.CheckPhotoLauncher.launch(camera, "/sdcard/face.jpg", 1);
        // A fragment's activity starts go through its host activity, so the started intent is read
        // from the host's shadow.
        Intent opened = shadowOf(host).getNextStartedActivity();

        BiometricCheckPhotoActivity check = Robolectric.buildActivity(BiometricCheckPhotoActivity.class, opened).setup().get();
        check.findViewById(R.id.tv_use_photo).performClick();
        ShadowActivity shadow = shadowOf(check);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/sdcard/face.jpg", shadow.getResultIntent().getStringExtra("BIO_FACE_PHOTO_PATH"));

        // A second instance is built from the same intent so that the retake click starts on a
        // screen whose result the first click has not already set.
        BiometricCheckPhotoActivity retake = Robolectric.buildActivity(BiometricCheckPhotoActivity.class, opened).setup().get();
        retake.findViewById(R.id.tv_retake_photo).performClick();
        assertTrue(retake.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(retake).getResultCode());
    }
}
