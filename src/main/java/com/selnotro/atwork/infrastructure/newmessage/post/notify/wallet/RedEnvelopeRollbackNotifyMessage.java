package com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet;

import java.util.Map;

/** A red envelope nobody finished grabbing was rolled back: its rest returns to the sender. */
public class RedEnvelopeRollbackNotifyMessage extends WalletNotifyMessage {

    public static RedEnvelopeRollbackNotifyMessage getRedEnvelopeRollbackNotifyMessageFromJson(Map<String, Object> message) {
        RedEnvelopeRollbackNotifyMessage result = new RedEnvelopeRollbackNotifyMessage();
        result.pareInfo(message);
        return result;
    }
}
