/*
 * Hosts VpnListFragment as the single fragment of a SingleFragmentActivity. createIntent builds a
 * plain explicit intent with no extras, so the fragment gets no arguments from it.
 */
package com.selnotro.atwork.modules.vpn.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.vpn.ui.VpnListFragment;

public class VpnListActivity extends SingleFragmentActivity {


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, VpnListActivity.class);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new VpnListFragment();
    }

}
