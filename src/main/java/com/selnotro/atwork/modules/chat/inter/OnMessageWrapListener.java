package com.selnotro.atwork.modules.chat.inter;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

/**
 * Told when a message has been made ready to send.
 */
public interface OnMessageWrapListener {

    void onSuccess(PostTypeMessage newMessage);
}
