/*
 * Launches BindMobileFragment in a SingleFragmentActivity and passes the caller's int action under
 * the data_action key.
 */
package com.selnotro.atwork.modules.wallet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.wallet.dialog.BindMobileFragment;

public class WalletBindMobileActivity extends SingleFragmentActivity {

    public static String EXTRA_ACTION = "data_action";

    /**
     * Values for the action argument of createIntent: ACTION_NONE is 0 and ACTION_BIND is 1.
     * createIntent accepts any int without checking it.
     */
    public static class BindMobileActions {
        public static int ACTION_NONE = 0;
        public static int ACTION_BIND = 1;
    }

    public static Intent createIntent(Context context, int action) {
        Intent intent = new Intent(context, WalletBindMobileActivity.class);
        intent.putExtra(EXTRA_ACTION, action);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new BindMobileFragment();
    }
}
