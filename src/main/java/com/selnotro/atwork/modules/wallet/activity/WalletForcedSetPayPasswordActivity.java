/*
 * Launches ForcedSetPayPasswordFragment in a SingleFragmentActivity. createIntent writes two
 * extras: an int action under data_action and a capture code string under data_capture_code.
 */
package com.selnotro.atwork.modules.wallet.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.wallet.dialog.ForcedSetPayPasswordFragment;

public class WalletForcedSetPayPasswordActivity extends SingleFragmentActivity {

    public static String EXTRA_ACTION = "data_action";

    public static String EXTRA_CAPTURE_CODE = "data_capture_code";

    /**
     * Values for the action argument of createIntent, 0 and 1; any other int passes through
     * unchecked.
     */
    public static class ForcedSetPayPasswordActions {
        public static int ACTION_NONE = 0;
        public static int ACTION_SET = 1;
    }

    public static Intent createIntent(Context context, int action, String captureCode) {
        Intent intent = new Intent(context, WalletForcedSetPayPasswordActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        // A null captureCode is still stored, as a null String extra.
        intent.putExtra(EXTRA_CAPTURE_CODE, captureCode);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new ForcedSetPayPasswordFragment();
    }
}
