/*
 * Sends a local, in-process broadcast whose action is the string below, with no extras, through
 * the application-wide base context.
 */
package com.selnotro.atwork.biometric.ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

public final class RefreshBroadcaster {

    private static final String ACTION_REFRESH = "ACTION_REFRESH";


    public static final void broadcastRefresh() {
        Intent intent = new Intent(ACTION_REFRESH);
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }
}
