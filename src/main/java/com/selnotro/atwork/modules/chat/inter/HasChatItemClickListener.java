package com.selnotro.atwork.modules.chat.inter;

/**
 * A chat row that takes the screen's ChatItemClickListener.
 */
public interface HasChatItemClickListener {
    void setChatItemClickListener(ChatItemClickListener listener);
}
