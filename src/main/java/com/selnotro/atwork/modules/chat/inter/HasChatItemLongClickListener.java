package com.selnotro.atwork.modules.chat.inter;

/**
 * A chat row that takes the screen's ChatItemLongClickListener.
 */
public interface HasChatItemLongClickListener {
    void setChatItemLongClickListener(ChatItemLongClickListener listener);
}
