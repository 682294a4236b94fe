package com.selnotro.atwork.modules.chat.inter;

import com.selnotro.atwork.inter.ReSendListener;

/**
 * A chat row of the user's own message, whose failed send can be retried.
 */
public interface HasResendListener {
    void setReSendListener(ReSendListener reSendListener);
}
