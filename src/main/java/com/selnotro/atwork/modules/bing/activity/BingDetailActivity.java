/*
 * Opens a single-fragment screen for one bing room, hosting BingDetailFragment. newIntent puts the
 * room id into the intent. onCreate copies it into the static roomId field before the base class
 * runs, so the id can be read class-wide while the screen lives, and onDestroy clears it.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.voip.activity.CallActivity;
import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * bing会话
 * */
public class BingDetailActivity extends SingleFragmentActivity {
    public static String roomId;
    public static Intent newIntent(Context context, String roomId) {
        Intent intent = new Intent(context, BingDetailActivity.class);
        intent.putExtra("DATA_BING_ROOM_ID", roomId);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP finishes any
        // activities above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    @Override
    protected Fragment createFragment() {
        return new BingDetailFragment();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        roomId = getIntent().getStringExtra("DATA_BING_ROOM_ID");

        super.onCreate(savedInstanceState);

        CallActivity.sCallActive = false;
        CallActivity.releaseCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        roomId = null;
    }

}
