package com.selnotro.atwork.infrastructure.model.wallet;

import android.content.Context;

/** What the red envelope detail screen shows: who sent the envelope, to whom, and its rule. */
public interface IRedEnvelopeDetailInterface {

    String getSenderId();

    String getSenderDomainId();

    String getReceiverId();

    boolean isFromDiscussionChat();

    RedEnvelopeRule getRedEnvelopeRule();

    String getRemark();

    String getTransactionId();

    /** The amount the logged-in user grabbed, -1 when none is known. */
    long getGrabbedMoney(Context context);
}
