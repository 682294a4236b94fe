/*
 * Starts the QR code flow by sending a QrcodeApplyRequest for identityNo with business code
 * "G010"; the reply goes to a QrcodeApplyCallback, which goes on to the create request. As a
 * Runnable it can be posted, as QrCodeCreateCallback does for its delayed retries, and each run
 * builds fresh callbacks.
 */
package com.jalvevia.cassdk.carddetail;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

public class QrcodeApplyRunnable implements Runnable {
    public final MyDataCardDetailActivity activity;
    public final String identityNo;

    public QrcodeApplyRunnable(MyDataCardDetailActivity activity, String identityNo) {
        this.activity = activity;
        this.identityNo = identityNo;
    }

    @Override
    public void run() {
        QrcodeApplyRequest applyRequest = new QrcodeApplyRequest(SdkConfig.appId, "G010", this.identityNo);
        IRestAPI restApi = CardUtils.getRestApi();
        // The activity is passed twice, as the detail activity that the callbacks update and as
        // the Activity the base callback takes.
        restApi.qrcodeApply(applyRequest, new QrcodeApplyCallback(activity, activity, new QrcodeApplyTypeToken(activity).getType(), this.identityNo));
    }
}
