/*
 * Checks that the config manager loads the shipped config on init and carries its API address into
 * AppConstants. It also checks that after a save, the next init prefers the saved values. The
 * second init starts from a fresh config object, so the values read back can only come from what
 * save wrote, and the domain id and API URL in AppConstants must follow them.
 */
package com.selnotro.atwork.infrastructure.beeworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selnotro.atwork.infrastructure.support.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeeWorksManagerTest {

    @Test
    public void shippedConfigGivesTheAppItsServerUntilASavedOneReplacesIt() {
        Application application = RuntimeEnvironment.getApplication();
        BeeWorksManager manager = BeeWorksManager.getInstance();

        manager.init(application);
        assertTrue(manager.hasConfig());
        assertEquals("workplus", manager.config.domainId);
        assertEquals(manager.config.apiAddress, AppConstants.API_URL);
        assertTrue(manager.historicalMessage.isSearchable());

        manager.config.apiAddress = "http://localhost:9090/v1/";
        manager.config.domainId = "test-domain";
        manager.save(application);
        manager.config = new BeeWorksManager.BeeWorksConfig();
        manager.init(application);

        assertEquals("test-domain", manager.config.domainId);
        assertEquals("test-domain", AppConstants.DOMAIN_ID);
        assertEquals("http://localhost:9090/v1/", AppConstants.API_URL);
    }
}
