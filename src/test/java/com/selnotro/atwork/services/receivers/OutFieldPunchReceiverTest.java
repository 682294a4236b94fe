/*
 * Drives the out-field punch alarm under Robolectric. schedulePunchInterval arms an alarm whose
 * saved intent targets OutFieldPunchReceiver and carries the organization id, and the tests fire
 * that intent by calling onReceive directly instead of waiting for the clock. The first test
 * checks the trigger time against the wall clock and that firing arms exactly one alarm for the
 * same organization. The second test points the app at a local stub server, logs in, grants
 * location and enables the network provider, then stops the server before a fix is fed, so the
 * punch cannot be taken. The shadow geocoder records which thread asked it for an address.
 */
package com.selnotro.atwork.services.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import com.selnotro.atwork.utils.OutFieldPunchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;

import backend.ApiStubServer;

/**
 * The out-field punch alarm: scheduling an organization arms its punch after the start interval,
 * and each punch arms the next one; a punch the server does not take re-arms the organization's
 * alarm. The fix's address is looked up off the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OutFieldPunchReceiverTest {

    @Test
    public void schedulingArmsThePunchAndEachPunchArmsTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The clock is read before scheduling, so the lower bound holds however long the call
        // takes. The test treats the third argument as minutes: 30 means no earlier than before +
        // 30 × 60,000 = 1,800,000 ms.
        long before = System.currentTimeMillis();

        OutFieldPunchHelper.schedulePunchInterval(app, "org1", 30, 600);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 30 * 60_000L);
        // The alarm's PendingIntent is unwrapped through its shadow to get the intent it would
        // deliver, which then fires the receiver by hand.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(OutFieldPunchReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("org1", fired.getStringExtra(OutFieldPunchReceiver.EXTRA_ORG_ID));

        // With the shadow's list emptied, any alarm present afterwards was armed by onReceive
        // itself, so the size of 1 counts only the next punch.
        alarms.getScheduledAlarms().clear();
        new OutFieldPunchReceiver().onReceive(app, fired);

        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("org1", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra(OutFieldPunchReceiver.EXTRA_ORG_ID));
    }

    @Test
    @Config(shadows = LookupThreadGeocoder.class)
    public void aPunchTheServerRefusesReArmsTheOrganizationsAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // The config is saved so code reading the persisted settings sees the stub server's
            // address and the feature on; the finally block switches it off again because the
            // manager is a shared singleton.
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().config.outFieldPunchEnabled = true;
            BeeWorksManager.getInstance().save(app);
            // The user is created on the stub server first, so the token login on the next line
            // has an account to succeed against.
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"bob\",\"password\":\"secret\"}");
            LoginUserInfo.getInstance().setLoginToken(app, ((LoginTokenResponseJSON) AuthRequests.loginByToken(app, "bob", "secret", "password", "").responseJson).loginToken);
            // The receiver's location request is looked for on the network provider below, so the
            // permission is granted and that provider enabled first.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            OutFieldPunchHelper.schedulePunchInterval(app, "org1", 30, 600);
            Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();

            // onReceive starts the punch and arms the next one; that alarm is cancelled on the
            // next line, so any alarm seen later can only come from the failed punch re-arming the
            // organization.
            new OutFieldPunchReceiver().onReceive(app, fired);
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms.getNextScheduledAlarm().operation);
            // The ticket is issued and the punch waits for its location; then the server goes away.
            for (int i = 0; i < 500 && locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty(); i++) {
                // Up to 500 rounds of 20 ms (about 10 s) until a listener is registered; idling
                // the main looper lets posted work run between sleeps.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            server.stop();
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(26.08);
            location.setLongitude(119.3);
            // simulateLocation hands the fix to the listener found above, with the server already
            // gone.
            locations.simulateLocation(location);
            // Up to 1000 rounds of 20 ms (about 20 s) waiting for the re-armed alarm.
            for (int i = 0; i < 1000 && alarms.getScheduledAlarms().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(1, alarms.getScheduledAlarms().size());
            assertEquals("org1", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra(OutFieldPunchReceiver.EXTRA_ORG_ID));
            // The geocoder must have been asked at all, and from a thread other than the main
            // looper's.
            assertNotNull(LookupThreadGeocoder.lookedUpOn);
            assertNotSame(Looper.getMainLooper().getThread(), LookupThreadGeocoder.lookedUpOn);
        } finally {
            BeeWorksManager.getInstance().config.outFieldPunchEnabled = false;
            // Also reached when something fails before the earlier stop.
            server.stop();
        }
    }

    /** The platform's geocoder, noting the thread that asks it for an address. */
    @Implements(Geocoder.class)
    public static class LookupThreadGeocoder {
        /**
         * volatile because it is written on the lookup thread and read on the test thread.
         */
        static volatile Thread lookedUpOn;

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets callers that check Geocoder.isPresent go on
            // to ask for an address.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookedUpOn = Thread.currentThread();
            // An empty result keeps the punch from depending on any real address.
            return Collections.emptyList();
        }
    }
}
