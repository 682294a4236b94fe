package com.selnotro.atwork.biometric.ui;

import android.content.Intent;

import b.e.a.a_2;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

/**
 * Broadcasts an intent whose action is "ACTION_REFRESH". Receivers must use this exact string,
 * because action matching is case-sensitive.
 */
public final class RefreshBroadcaster {

    private static final String ACTION_REFRESH = "ACTION_REFRESH";


    public static final void broadcastRefresh() {
        Intent intent = new Intent(ACTION_REFRESH);
        a_2.b(BaseApplicationLike.baseContext).d(intent);
    }
}
