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
        // 9059 is the port the SDK names; another run on this machine may hold it on 127.0.0.1, so the
        // stand-in takes the first loopback address where it is free, which the server address names
        LicenseServer server = null;
        String address = null;
        for (int i = 1; null == server; i++) {
            address = "127.0.0." + i;
            try {
                server = new LicenseServer(address, 9059);
            } catch (java.net.BindException e) {
                if (254 == i) {
                    throw e;
                }
            }
        }
        try {
            // nothing in the app starts the link SDK: its start state is set as a start would
            java.lang.reflect.Field context = IESSDK.class.getDeclaredField("appContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Field initialized = IESSDK.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.set(null, true);
            LinkUtils.initPrefs(RuntimeEnvironment.getApplication());
            LinkUtils.saveServerAddr(address);
            new LicenseCheckTask((byte) 0).run();
            assertEquals(1, server.requests.size());
            assertEquals("", LinkUtils.getLicenseInfo());
        } finally {
            server.stop();
        }
    }
}
