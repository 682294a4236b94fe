/*
 * Drives the manifest's phone-state receiver with system phone-state broadcasts and reads the
 * shared CallPhotoManager flag it sets. A voip SDK type other than UNKNOWN turns the receiver on.
 * Ringing and off-hook keep the flag set and idle clears it. With the type left at UNKNOWN, a
 * ringing call leaves the flag false.
 */
package com.selnotro.atwork.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;
import com.selnotro.atwork.manager.CallPhotoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's phone-call receiver: a phone call beside a voip call is told to the call screen's state. */
@RunWith(RobolectricTestRunner.class)
public class WorkPlusPhoneCallStateReceiverTest {

    /**
     * The voip type is a static field and the photo flag sits in a singleton, so each test puts
     * both back to keep the next test's starting point fixed.
     */
    @After
    public void reset() {
        AtworkConfig.VOIP_SDK_TYPE = VoipSdkType.UNKNOWN;
        CallPhotoManager.getInstance().setPhotoState(false);
    }

    /**
     * Sends the broadcast the system sends on a call-state change, then idles the main looper so
     * the receiver has finished before the caller asserts.
     */
    private static void phoneState(String state) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringingSetsThePhotoStateAndIdleClearsIt() {
        // Any known type counts as voip being built in; the reset value UNKNOWN is the case the
        // second test covers.
        AtworkConfig.VOIP_SDK_TYPE = VoipSdkType.QSY;
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(CallPhotoManager.getInstance().isPhotoState());
        // Off-hook follows ringing within the same call, so the flag stays set until the call goes
        // idle.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(CallPhotoManager.getInstance().isPhotoState());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(CallPhotoManager.getInstance().isPhotoState());
    }

    /** Without voip built in, calls change nothing. */
    @Test
    public void nothingIsToldWithoutVoip() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(CallPhotoManager.getInstance().isPhotoState());
        // This idle broadcast is asserted on nowhere; it only has to be handled without error
        // while voip is off.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
    }
}
