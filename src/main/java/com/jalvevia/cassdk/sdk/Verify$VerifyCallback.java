package com.jalvevia.cassdk.sdk;

import com.jalvevia.cassdk.model.SignResponse;

/**
 * Success carries the signed response. Failure carries a code and a message.
 */
public interface Verify$VerifyCallback {
    void onSuccess(SignResponse data);
    void onFailure(String code, String message);
}
