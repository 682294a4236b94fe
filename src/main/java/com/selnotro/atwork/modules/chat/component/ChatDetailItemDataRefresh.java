package com.selnotro.atwork.modules.chat.component;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * A chat row that redraws itself in place when its message changes, found by the message id.
 */
public interface ChatDetailItemDataRefresh {

    String getMsgId();

    void refreshItemView(ChatPostMessage chatPostMessage);
}
