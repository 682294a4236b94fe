/*
 * Runnable that QrCodeGenerateCallback posts on the session handler. It resends qrcodeApply with
 * the saved apply value and a new CtidQrRequestCallback, which restarts the two-request chain for
 * the same session.
 */
package com.jalvevia.cassdk.callback2;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;

public class RetryApplyTask implements Runnable {
    public final QrCodeSession session;
    public final String applyValue;

    public RetryApplyTask(QrCodeSession session, String applyValue) {
        this.session = session;
        this.applyValue = applyValue;
    }

    @Override
    public void run() {
        // Uses the same request fields as QrCodeSession.applyQrcode but skips fetching fresh apply
        // data from CtidAuthService.
        QrcodeApplyRequest request = new QrcodeApplyRequest(SdkConfig.appId, "G010", applyValue);
        IRestAPI restApi = CardUtils.getRestApi();
        restApi.qrcodeApply(request, new CtidQrRequestCallback(session, session.activity, new QrcodeApplyType(session).getType(), applyValue));
    }
}
