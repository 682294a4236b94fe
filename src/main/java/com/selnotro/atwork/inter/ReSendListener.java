package com.selnotro.atwork.inter;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * Sends again a message whose first send failed.
 */
public interface ReSendListener {
    void reSendMessage(ChatPostMessage message);
}
