/*
 * Runs one out-field punch attempt on a background thread after a user ticket has been obtained.
 * It starts the map location helper, polls until a fix arrives or time runs out, and either
 * restarts the whole punch flow through OutFieldPunchHelper or posts the location and ticket to
 * the out-field punch URL. The server result goes to the caller's listener, and a result of -1
 * also marks the org's punch status and re-arms the start alarm.
 */
package com.selnotro.atwork.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.velbevan.workplus.amap.AmapLocationHelper;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.app.AppAsyncNetService;
import com.selnotro.atwork.infrastructure.model.cordova.location.GetLocationRequest;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.ErrorLogUtil;
import com.selnotro.atwork.modules.app.model.AuthInfo;
import com.selnotro.atwork.services.receivers.OutFieldPunchReceiver;
import com.selnotro.atwork.services.support.PunchAlarmHelper;
import com.google.gson.Gson;

class LocationPunchTask extends AsyncTask<Void, Void, Void> {
    /**
     * Carries the context, org id, interval type and result listener given to startOutFieldPunch.
     */
    final UserTicketListener userTicketListener;
    final String ticket;

    LocationPunchTask(UserTicketListener userTicketListener, String ticket) {
        this.userTicketListener = userTicketListener;
        this.ticket = ticket;
    }

    @Override
    protected Void doInBackground(Void... params) {
        final AmapLocationHelper locationHelper = AmapLocationHelper.getInstance();
        // Location is requested before the polling loop, so hasLocated reflects this request.
        locationHelper.startLocation(userTicketListener.context, GetLocationRequest.CoordinateType.DEFAULT);
        int count = 0;
        // Polls every 500 ms; the count breaks after the 31st sleep, so the wait is at most about
        // 15.5 seconds. An interrupt is only printed and the loop carries on.
        while (locationHelper.hasLocated() == false) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (++count > 30) {
                break;
            }
        }
        // With the counter starting at 0, a failed fix retries twice (counter 1, then 2); on a
        // third failure the check is false and the post goes ahead with whatever coordinates the
        // helper holds.
        if (locationHelper.hasLocated() == false && OutFieldPunchHelper.punchRetryCount < 2) {
            ErrorLogUtil.error(OutFieldPunchHelper.class.getName(), "request location fail retrying...");
            OutFieldPunchHelper.punchRetryCount++;
            // The retry starts over from the ticket fetch, so a fresh ticket and a new task
            // replace this one, which returns without posting.
            OutFieldPunchHelper.startOutFieldPunch(userTicketListener.context, userTicketListener.orgId, userTicketListener.type, userTicketListener.listener);
            return null;
        }
        final AppAsyncNetService service = new AppAsyncNetService(userTicketListener.context);
        String url = ApiUrls.getInstance().getOutFieldPunchUrl();
        AuthInfo authInfo = new AuthInfo();
        authInfo.domainId = AppConstants.DOMAIN_ID;
        authInfo.ticket = ticket;
        authInfo.orgId = userTicketListener.orgId;
        authInfo.userId = LoginUserInfo.getInstance().getLoginUserId(userTicketListener.context);
        authInfo.latitude = locationHelper.latitude;
        authInfo.longitude = locationHelper.longitude;
        authInfo.address = locationHelper.address;
        authInfo.name = locationHelper.locationName;
        authInfo.type = userTicketListener.type.toStringValue();
        String content = new Gson().toJson(authInfo);
        // Copied into locals so the callback does not need the listener object.
        final Context context = userTicketListener.context;
        final String orgId = userTicketListener.orgId;
        final AppAsyncNetService.OnOutFieldIntervalListener listener = userTicketListener.listener;

        service.postOutFieldInterval(url, content,
                result -> {
                    // On -1 the org's punch status is stored as -1 and the receiver alarm is set
                    // again using the org's stored start interval.
                    if (-1 == result) {
                        AppSettings2.getInstance().setPunchStatus(context, orgId, -1);
                        Intent intent = new Intent(context, OutFieldPunchReceiver.class);
                        intent.putExtra(OutFieldPunchReceiver.EXTRA_ORG_ID, orgId);
                        int signInInterval = AppSettings2.getInstance().getPunchStartInterval(context, orgId);
                        PunchAlarmHelper.setAlarm(context, intent, signInInterval);
                    }
                    if (listener != null) {
                        listener.onOutFieldInterval(result);
                    }
                    // Reset once the server replies (or the ticket fetch fails), so the next punch gets its full two
                    // retries.
                    OutFieldPunchHelper.punchRetryCount = 0;
                });
        return null;
    }
}
