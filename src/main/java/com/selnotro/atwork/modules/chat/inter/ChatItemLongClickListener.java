package com.selnotro.atwork.modules.chat.inter;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * Long presses on the rows of the chat screen, which open the message menu.
 */
public interface ChatItemLongClickListener {
    void bingLongClick(ChatPostMessage message);

    void shareLongClick(ChatPostMessage message);

    void imageLongClick(ChatPostMessage message);

    void fileLongClick(ChatPostMessage message);

    void multipartLongClick(ChatPostMessage message);

    void redEnvelopeLongClick(ChatPostMessage message);

    void textLongClick(ChatPostMessage message);
}
