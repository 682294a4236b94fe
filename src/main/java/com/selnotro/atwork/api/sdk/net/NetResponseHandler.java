/*
 * Base for response handlers that decide whether a request should be retried and report JSON parse
 * failures to a listener.
 */
package com.selnotro.atwork.api.sdk.net;

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;

public abstract class NetResponseHandler {

    protected boolean needsRetry(NetResponse response) {
        // Any nonzero resultCode, including -1 and -2, triggers a retry, as does a nonzero status
        // from ResponseUtils for the request tag.
        return response.isHttpError() || response.isFailure() || response.resultCode != 0 || ResponseUtils.getStatus(response.requestTag) != 0;
    }

    protected void notifyParseError(BaseCallBackNetWorkListener callBack) {
        if (callBack == null) {
            return;
        }
        // Reports code -101.
        callBack.networkFail(-101, "parse json error");
    }
}
