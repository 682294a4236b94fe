package com.selnotro.atwork.api.sdk.util;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.NetResponse;

/**
 * Hands a failed response to its listener: the server's status and message when the body holds
 * one, else the HTTP status, else -1 with the connection's error.
 */
public class ErrorDispatcher {

    public static void dispatch(NetResponse response, NetWorkFailListener listener) {
        if (listener == null) {
            return;
        }
        if (response.responseJson != null && response.responseJson.status != null) {
            listener.networkFail(response.responseJson.status, response.responseJson.message);
            return;
        }
        int status = ResponseUtils.getStatus(response.requestTag);
        if (status > 0) {
            listener.networkFail(status, ResponseUtils.getErrorMessage(response.requestTag));
        } else if (response.isHttpError()) {
            listener.networkFail(response.httpStatus, response.errorMessage);
        } else {
            listener.networkFail(-1, response.errorMessage);
        }
    }

    public static void dispatchError(NetResponse response, NetWorkFailListener listener) {
        dispatch(response, listener);
    }
}
