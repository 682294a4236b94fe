/*
 * Hosts ContactFragment as the activity's only fragment; callers get the launching intent from
 * newIntent.
 */
package com.selnotro.atwork.modules.contact.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.contact.fragment.ContactFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * The user's contacts (ContactFragment): the friends; a tap opens the friend's profile.
 */
public class ContactActivity extends SingleFragmentActivity {

    /**
     * The intent carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ContactActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        // Returns a new ContactFragment with no arguments on each call.
        return new ContactFragment();
    }
}
