/*
 * Opens a screen whose only fragment is EmailBackgroundSyncSettingFragment; start launches it with
 * a plain intent carrying no extras.
 */
package com.selnotro.atwork.modules.setting.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.setting.fragment.EmailBackgroundSyncSettingFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * Hosts the email background sync setting.
 */
public class EmailSyncSettingActivity extends SingleFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EmailSyncSettingActivity.class));
    }

    @Override
    protected Fragment createFragment() {
        // A new fragment is made each time and gets no arguments.
        return new EmailBackgroundSyncSettingFragment();
    }
}
