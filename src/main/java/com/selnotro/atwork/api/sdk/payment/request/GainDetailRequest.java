package com.selnotro.atwork.api.sdk.payment.request;

/**
 * Names the red envelope whose grabs are queried; its id goes into the URL.
 */
public class GainDetailRequest {

    public String redEnvelopeId;

    public static GainDetailRequest newInstance() {
        return new GainDetailRequest();
    }

    /** A red envelope's id is the transaction id of the message that carries it. */
    public GainDetailRequest setTransactionId(String transactionId) {
        this.redEnvelopeId = transactionId;
        return this;
    }
}
