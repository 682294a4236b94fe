/*
 * Starts VpnEditFragment for the VPN setting passed in the intent: the setting goes into the
 * intent under DATA_VPN_SETTING, and createFragment copies it into the fragment's arguments under
 * the same key.
 */
package com.selnotro.atwork.modules.vpn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings;
import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.vpn.ui.VpnEditFragment;

/**
 * Hosts VpnEditFragment for the VPN setting the intent carries.
 */
public class ModifyVpnSettingActivity extends SingleFragmentActivity {

    private static final String DATA_VPN_SETTING = "DATA_VPN_SETTING";

    public static Intent createIntent(Context context, VpnSettings vpnSettings) {
        Intent intent = new Intent(context, ModifyVpnSettingActivity.class);
        intent.putExtra(DATA_VPN_SETTING, vpnSettings);
        return intent;
    }

    /**
     * Gives the same intent as createIntent.
     */
    public static Intent newIntent(Context context, VpnSettings vpnSettings) {
        return createIntent(context, vpnSettings);
    }

    @Override
    protected Fragment createFragment() {
        VpnEditFragment fragment = new VpnEditFragment();
        Bundle arguments = new Bundle();
        // Read as a Parcelable extra; when the intent has none, the argument is null.
        arguments.putParcelable(DATA_VPN_SETTING, getIntent().getParcelableExtra(DATA_VPN_SETTING));
        fragment.setArguments(arguments);
        return fragment;
    }
}
