/*
 * Handles one punch alarm. It reads the org id from the intent, starts a normal-interval out-field
 * punch for that org, then re-arms this same receiver through PunchAlarmHelper with the org's
 * start interval, so the punches repeat as a chain of one-shot alarms.
 */
package com.selnotro.atwork.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.services.support.PunchAlarmHelper;
import com.selnotro.atwork.utils.OutFieldPunchHelper;

/**
 * The punch alarm of an organization went off: the punch is made, and the next one is armed
 * after the organization's interval.
 */
public class OutFieldPunchReceiver extends BroadcastReceiver {

    public static final String EXTRA_ORG_ID = "out_field_org_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        String orgId = intent.getStringExtra(EXTRA_ORG_ID);
        // With no org id, neither the punch nor a next alarm happens. With an interval of 0 or
        // less, the chain also stops.
        if (TextUtils.isEmpty(orgId)) {
            return;
        }
        OutFieldPunchHelper.startOutFieldPunch(context, orgId, OutFieldPunchHelper.IntervalType.normal, null);
        int interval = AppSettings2.getInstance().getPunchStartInterval(context, orgId);
        if (interval > 0) {
            Intent next = new Intent(context, OutFieldPunchReceiver.class);
            next.putExtra(EXTRA_ORG_ID, orgId);
            PunchAlarmHelper.setAlarm(context, next, interval);
        }
    }
}
