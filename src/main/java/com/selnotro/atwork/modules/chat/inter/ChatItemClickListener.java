package com.selnotro.atwork.modules.chat.inter;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * Taps on the rows of the chat screen, handled by the screen.
 */
public interface ChatItemClickListener {
    void bingClick(ChatPostMessage message);

    void imageClick(ChatPostMessage message);

    void fileClick(ChatPostMessage message);

    void redEnvelopeClick(ChatPostMessage message);

    void multipartClick(ChatPostMessage message);

    void avatarClick(String userId, String domainId);

    void avatarLongClick(String userId, String domainId);

    /** Closes the keyboard and the input panels. */
    void hideAll();
}
