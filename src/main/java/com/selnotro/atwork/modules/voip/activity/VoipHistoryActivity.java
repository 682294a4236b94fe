package com.selnotro.atwork.modules.voip.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.voip.history.VoipHistoryFragment;

/**
 * The history of the user's voice and video calls, from which a new call starts.
 */
public class VoipHistoryActivity extends SingleFragmentActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, VoipHistoryActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new VoipHistoryFragment();
    }
}
