package com.jalvevia.cassdk.sdk;

import com.jalvevia.cassdk.model.SignResponse;

/**
 * The SDK's identity verification: its result comes back through VerifyCallback.
 */
public class Verify {

    /**
     * Success carries the signed response. Failure carries a code and a message.
     */
    public interface VerifyCallback {
        void onSuccess(SignResponse data);
        void onFailure(String code, String message);
    }
}
