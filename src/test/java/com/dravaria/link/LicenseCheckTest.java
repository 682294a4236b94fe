package com.dravaria.link;

import static org.junit.Assert.assertEquals;

import com.dravaria.link.protocol.LicenseCheckTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import casserver.LicenseServer;

/**
 * The link SDK's licence check asks its licence server, which refuses: no licence is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest {

    @Test
    public void aRefusedLicenceRequestKeepsNoLicence() throws Exception {
        LicenseServer server = new LicenseServer(9059);
        try {
            // nothing in the app starts the link SDK: its start state is set as a start would
            java.lang.reflect.Field context = IESSDK.class.getDeclaredField("appContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Field initialized = IESSDK.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.set(null, true);
            LinkUtils.initPrefs(RuntimeEnvironment.getApplication());
            LinkUtils.saveServerAddr("127.0.0.1");
            new LicenseCheckTask((byte) 0).run();
            assertEquals(1, server.requests.size());
            assertEquals("", LinkUtils.getLicenseInfo());
        } finally {
            server.stop();
        }
    }
}
