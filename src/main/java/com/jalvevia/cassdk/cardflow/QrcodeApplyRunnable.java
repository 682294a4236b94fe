/*
 * Submits a QR code apply request built from SdkConfig.appId, the fixed code "G010" and the given
 * QR code. Its CardShowQrCodeCallback receives the card screen, the response type from
 * QrcodeApplyTypeToken and the same QR code.
 */
package com.jalvevia.cassdk.cardflow;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;
import com.jalvevia.cassdk.ui.card.CardShowActivity;

public
class  QrcodeApplyRunnable  implements Runnable {

    public final CardShowActivity activity;
    public final String           qrCode;

    public
    QrcodeApplyRunnable( CardShowActivity activity, String qrCode ) {
        this.activity    =    activity;
        this.qrCode      =    qrCode;
    }


    @Override
    public
    void run() {
        QrcodeApplyRequest request = new QrcodeApplyRequest( SdkConfig.appId, "G010", qrCode);
        CardUtils.getRestApi().qrcodeApply(request, new CardShowQrCodeCallback( activity, activity, new QrcodeApplyTypeToken( activity ).getType(), qrCode ));
    }

}
