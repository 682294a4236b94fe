/*
 * Builds the launch intent for the bing list screen and hosts BingListFragment in it.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.bing.fragment.BingListFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class BingListActivity extends SingleFragmentActivity {

    public static Intent newIntent(Context context, boolean filterUnconfirmed) {
        Intent intent = new Intent();
        intent.setClass(context, BingListActivity.class);
        // The filterUnconfirmed flag is stored under the key DATA_BING_HAS_UNREAD, and whatever
        // reads it must use that same key.
        intent.putExtra("DATA_BING_HAS_UNREAD", filterUnconfirmed);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new BingListFragment();
    }
}
