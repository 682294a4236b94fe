package com.selnotro.atwork.services.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.utils.OutFieldPunchHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The out-field punch alarm: scheduling an organization arms its punch after the start interval,
 * and each punch arms the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class OutFieldPunchReceiverTest {

    @Test
    public void schedulingArmsThePunchAndEachPunchArmsTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long before = System.currentTimeMillis();

        OutFieldPunchHelper.schedulePunchInterval(app, "org1", 30, 600);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 30 * 60_000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(OutFieldPunchReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("org1", fired.getStringExtra(OutFieldPunchReceiver.EXTRA_ORG_ID));

        alarms.getScheduledAlarms().clear();
        new OutFieldPunchReceiver().onReceive(app, fired);

        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("org1", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra(OutFieldPunchReceiver.EXTRA_ORG_ID));
    }
}
