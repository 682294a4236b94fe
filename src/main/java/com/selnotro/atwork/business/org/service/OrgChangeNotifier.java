package com.selnotro.atwork.business.org.service;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

/**
 * Tells the organization screens that organizations or their applications changed: they reload on
 * {@link #ACTION_ORG_CHANGED}.
 */
public class OrgChangeNotifier {

    public static final String ACTION_ORG_CHANGED = "ACTION_ORG_CHANGED";

    public static void refresh() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent(ACTION_ORG_CHANGED));
    }
}
