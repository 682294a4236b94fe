/*
 * Hosts PayPasswordManagerFragment as the only fragment of a SingleFragmentActivity. createIntent
 * returns an explicit intent to this class with no extras attached.
 */
package com.selnotro.atwork.modules.wallet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.wallet.dialog.PayPasswordManagerFragment;

public class WalletPayManagerActivity extends SingleFragmentActivity {


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, WalletPayManagerActivity.class);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new PayPasswordManagerFragment();
    }
}
