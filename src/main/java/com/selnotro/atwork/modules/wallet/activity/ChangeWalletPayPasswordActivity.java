/*
 * Opens ModifyPayPasswordFragment as the lone fragment of a SingleFragmentActivity. The intent
 * from createIntent carries no extras, so the fragment starts without input from the caller.
 */
package com.selnotro.atwork.modules.wallet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.wallet.dialog.ModifyPayPasswordFragment;

public class ChangeWalletPayPasswordActivity extends SingleFragmentActivity {


    public static Intent createIntent(Context context) {
        return new Intent(context, ChangeWalletPayPasswordActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new ModifyPayPasswordFragment();
    }
}
