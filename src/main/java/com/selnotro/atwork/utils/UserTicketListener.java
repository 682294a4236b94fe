/*
 * Receives the result of the user-ticket request for one punch attempt and holds that attempt's
 * context, org id, interval type and result listener. A non-empty ticket starts a
 * LocationPunchTask on the shared executor. An empty ticket or a network failure reports -1 to the
 * listener.
 */
package com.selnotro.atwork.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import thread.pool.AsyncTaskExecutor;

import com.selnotro.atwork.api.sdk.app.AppAsyncNetService;
import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService;

class UserTicketListener implements CordovaAsyncNetService.GetUserTicketListener{
    final AppAsyncNetService.OnOutFieldIntervalListener listener;
    final Context context;
    final String orgId;
    final OutFieldPunchHelper.IntervalType type;

    UserTicketListener(AppAsyncNetService.OnOutFieldIntervalListener listener, Context context, String orgId, OutFieldPunchHelper.IntervalType type) {
        this.listener = listener;
        this.context = context;
        this.orgId = orgId;
        this.type = type;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void getUserTicketSuccess(final String ticket) {
        // An empty ticket is reported as -1 and no location task is started.
        if (TextUtils.isEmpty(ticket)) {
            if (listener != null) {
                listener.onOutFieldInterval(-1);
            }
            return;
        }

        new LocationPunchTask(this, ticket).executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        if (listener != null) {
            listener.onOutFieldInterval(-1);
        }
        // A network failure ends this punch chain, so the shared retry counter is cleared for the
        // next attempt.
        OutFieldPunchHelper.punchRetryCount = 0;
    }

}
