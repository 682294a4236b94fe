/*
 * Builds the Intents that open a session's chat screen and hosts a bare ChatDetailFragment as its
 * single fragment. The session identifier, and optionally a list of messages to send, travel as
 * Intent extras under keys defined by ChatDetailFragment.
 */
package com.selnotro.atwork.modules.chat.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

import java.io.Serializable;
import java.util.List;

/**
 * The chat screen of one session, found by its identifier.
 */
public class ChatDetailActivity extends SingleFragmentActivity {

    public static Intent newIntent(Context context, String sessionIdentifier) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        intent.putExtra(ChatDetailFragment.DATA_SESSION_IDENTIFIER, sessionIdentifier);
        return intent;
    }

    /** Opens the chat and sends the messages in it. */
    public static Intent newIntent(Context context, String sessionIdentifier, List<ChatPostMessage> sendMessages) {
        // The cast needs the runtime list to be Serializable, for example an ArrayList; a list
        // type that is not throws ClassCastException here.
        return newIntent(context, sessionIdentifier).putExtra(ChatDetailFragment.DATA_SEND_MESSAGES, (Serializable) sendMessages);
    }

    @Override
    protected Fragment createFragment() {
        return new ChatDetailFragment();
    }
}
