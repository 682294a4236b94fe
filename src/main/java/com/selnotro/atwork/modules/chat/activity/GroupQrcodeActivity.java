/*
 * Builds the Intent for a discussion's QR code screen and hosts a GroupQrcodeFragment as its
 * single fragment.
 */
package com.selnotro.atwork.modules.chat.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.modules.chat.fragment.GroupQrcodeFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * The QR code of one discussion, opened from the discussion's chat info.
 */
public class GroupQrcodeActivity extends SingleFragmentActivity {

    public static Intent newIntent(Context context, Discussion discussion) {
        // The extra key is a bare literal, not a shared constant, so whatever reads the discussion
        // back must use the same "data_discussion" string.
        return new Intent(context, GroupQrcodeActivity.class).putExtra("data_discussion", discussion);
    }

    @Override
    protected Fragment createFragment() {
        return new GroupQrcodeFragment();
    }
}
