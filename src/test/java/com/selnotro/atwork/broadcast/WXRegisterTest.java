/*
 * Checks that the manifest registers exactly one receiver for the WeChat refresh action and that
 * it is a WXRegister. The test then sends that broadcast the normal way, so the receiver's
 * onReceive actually runs inside the test.
 */
package com.selnotro.atwork.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXRegisterTest {

    @Test
    public void weChatRefreshBroadcastReachesTheRegistrationReceiver() {
        Application application = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");

        // The shadow matches the intent against every receiver the application knows, so a size of
        // one also proves no second receiver listens for this action.
        List<BroadcastReceiver> receivers = shadowOf(application).getReceiversForIntent(refresh);
        assertEquals(1, receivers.size());
        assertEquals(WXRegister.class, receivers.get(0).getClass());

        // Delivered as Android delivers it; registering with the SDK stand-in must not fail.
        application.sendBroadcast(refresh);
        // sendBroadcast only queues delivery; idling the main looper runs onReceive now, so any
        // exception it throws fails this test.
        ShadowLooper.idleMainLooper();
    }
}
