package com.selnotro.atwork.infrastructure.shared.store;

import android.content.Context;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;

/**
 * The logged-in user's switch for syncing conversation settings with the server.
 */
public class SettingsStore {

    public static final SettingsStore instance = new SettingsStore();

    public boolean isConversationSettingEnabled(Context context) {
        return AppSettings2.getInstance().isConversationSettingEnabled(context);
    }
}
