package com.selnotro.atwork.api.sdk;

/**
 * Told when a call fails: the server's error status, or the HTTP status or -1 when no answer came.
 */
public interface NetWorkFailListener {

    void networkFail(int errorCode, String errorMsg);
}
