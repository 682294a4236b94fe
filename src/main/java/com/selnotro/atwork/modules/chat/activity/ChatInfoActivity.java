/*
 * Builds the Intent for a session's chat-info screen, with the session identifier under
 * ChatInfoFragment's key, and hosts a fresh ChatInfoFragment.
 */
package com.selnotro.atwork.modules.chat.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.chat.fragment.ChatInfoFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * The chat-info screen of one session, found by its identifier.
 */
public class ChatInfoActivity extends SingleFragmentActivity {

    public static Intent newIntent(Context context, String sessionIdentifier) {
        return new Intent(context, ChatInfoActivity.class).putExtra(ChatInfoFragment.DATA_SESSION_IDENTIFIER, sessionIdentifier);
    }

    @Override
    protected Fragment createFragment() {
        // The fragment gets no arguments of its own; the identifier lives only in the activity's
        // Intent.
        return new ChatInfoFragment();
    }
}
