/*
 * Starts SilentLivenessActivity with CAMERA granted and an IlivenessService that records what it
 * is handed in three slots: the image, the finishing activity, and the pass flag joined to the
 * message. With no licence available, the activity finishes during setup with result code 4. It
 * reports false with the licence-not-found string and passes itself to finish, without ever
 * delivering an image.
 */
package cn.galtatix.lib_open.ui.lib_liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import cn.galtatix.lib.liveness.GaltatixLiveness;
import cn.galtatix.lib.liveness.IlivenessService;
import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent.SilentLivenessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The liveness screen with the camera allowed: the detector's licence check refuses (no licence
 * ships), and the screen stops there, telling the host why.
 */
@RunWith(RobolectricTestRunner.class)
public class SilentLivenessActivityTest {

    @After
    public void tearDown() {
        // GaltatixLiveness keeps the service statically, so it is reset to null after the test.
        GaltatixLiveness.initService(null);
    }

    @Test
    public void withoutALicenceTheCheckEndsUnpassedWithTheLicenceMessage() {
        final Object[] told = new Object[3];
        GaltatixLiveness.initService(new IlivenessService() {
            public void deliver(byte[] image) {
                told[0] = image;
            }

            public void finish(Activity activity) {
                told[1] = activity;
            }

            public void notify(boolean pass, String resultMsg) {
                told[2] = pass + ":" + resultMsg;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Called before the activity is built, so any registration it performs is in place when
        // setup runs.
        SilentLivenessActivity.register();

        SilentLivenessActivity activity = Robolectric.buildActivity(SilentLivenessActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals("false:" + activity.getString(R.string.txt_error_license_not_found), told[2]);
        assertEquals(activity, told[1]);
        // A null first slot shows that deliver was never called.
        assertEquals(null, told[0]);
        assertFalse(GaltatixLiveness.Version == null);
    }
}
