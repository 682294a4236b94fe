package com.selnotro.atwork.services.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.services.receivers.OutFieldPunchReceiver;

/**
 * The out-field punch alarms: one per organization, going off a number of minutes from now.
 */
public class PunchAlarmHelper {

    /**
     * Sets the alarm that sends the intent in the given minutes, replacing the organization's
     * earlier one.
     */
    public static void setAlarm(Context context, Intent intent, int minutes) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null || minutes < 0) {
            return;
        }
        String orgId = intent.getStringExtra(OutFieldPunchReceiver.EXTRA_ORG_ID);
        PendingIntent pending = PendingIntent.getBroadcast(context, null == orgId ? 0 : orgId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60_000L, pending);
    }

    /**
     * Keeps the organization's punch intervals (minutes) and arms its first punch.
     */
    public static void setPunchIntervals(Context context, String orgId, int start, int end) {
        AppSettings2.getInstance().setPunchIntervals(context, orgId, start, end);
        Intent intent = new Intent(context, OutFieldPunchReceiver.class);
        intent.putExtra(OutFieldPunchReceiver.EXTRA_ORG_ID, orgId);
        setAlarm(context, intent, start);
    }
}
