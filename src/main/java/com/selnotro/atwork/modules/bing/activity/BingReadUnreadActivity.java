/*
 * Hosts BingReadUnreadFragment and builds the intent that opens it for one bing and one
 * ReadOrUnread choice.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.bing.fragment.BingReadUnreadFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class BingReadUnreadActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new BingReadUnreadFragment();
    }

    public static Intent newIntent(Context context, String bingId, BingReadUnreadFragment.ReadOrUnread type) {
        Intent intent = new Intent();
        // The extras are keyed bing_id and read_or_unread. Unlike the other bing screens, no
        // launch flags are set, so the screen opens in the caller's task.
        intent.putExtra("bing_id", bingId);
        intent.putExtra("read_or_unread", type);
        intent.setClass(context, BingReadUnreadActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
