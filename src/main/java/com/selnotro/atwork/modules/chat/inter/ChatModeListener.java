package com.selnotro.atwork.modules.chat.inter;

import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;

/**
 * Tells the rows whether the chat screen is in plain or multi-select mode.
 */
public interface ChatModeListener {
    ChatDetailFragment.ChatModel getChatModel();
}
