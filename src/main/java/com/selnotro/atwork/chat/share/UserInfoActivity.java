/*
 * Opens the info screen of one user: newIntent packs the user id and the domain id as extras, and
 * the hosted UserInfoFragment reads both back from this activity's intent.
 */
package com.selnotro.atwork.chat.share;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * The info screen of one user, found by id.
 */
public class UserInfoActivity extends SingleFragmentActivity {

    /**
     * The ids go under the fragment's DATA_ keys; the fragment passes them to the user query as
     * they come, null included.
     */
    public static Intent newIntent(Context context, String userId, String domainId) {
        return new Intent(context, UserInfoActivity.class)
                .putExtra(UserInfoFragment.DATA_USER_ID, userId)
                .putExtra(UserInfoFragment.DATA_DOMAIN_ID, domainId);
    }

    @Override
    protected Fragment createFragment() {
        return new UserInfoFragment();
    }
}
