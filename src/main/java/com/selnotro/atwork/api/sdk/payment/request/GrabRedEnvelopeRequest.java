/*
 * Gson request body for grabbing a red envelope, filled through the Builder that newBuilder
 * returns.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.google.gson.annotations.SerializedName;

public class GrabRedEnvelopeRequest {

    /** The transaction id of the message that carries the envelope. */
    @SerializedName("red_envelope_id")
    public String redEnvelopeId;

    @SerializedName("to_id")
    public String toId;

    @SerializedName("to_type")
    public String toType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Each Builder owns exactly one request, and build returns that same object. Calling build
         * twice, or setting a value after build, changes the request already handed out.
         */
        private final GrabRedEnvelopeRequest request = new GrabRedEnvelopeRequest();

        public Builder setTransactionId(String transactionId) {
            request.redEnvelopeId = transactionId;
            return this;
        }

        public Builder setToId(String toId) {
            request.toId = toId;
            return this;
        }

        public Builder setToType(String toType) {
            request.toType = toType;
            return this;
        }

        public GrabRedEnvelopeRequest build() {
            return request;
        }
    }
}
