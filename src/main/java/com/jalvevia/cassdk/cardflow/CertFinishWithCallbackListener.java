/*
 * Saves the returned name, certificate number, certificate and bid into local card info, as the
 * plain handler does. It then starts a QR code session tagged "addcard" that reports to the given
 * card listener. The activity held from construction drives that session, while the activity
 * passed in is saved against and finished.
 */
package com.jalvevia.cassdk.cardflow;

import android.app.Activity;

import com.jalvevia.cassdk.callback2.QrCodeSession;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnCertListener;

public final
class  CertFinishWithCallbackListener implements OnCertListener {

    public final OnCardListener listener;
    public final Activity activity;

    public
    CertFinishWithCallbackListener ( Activity activity, OnCardListener listener ) {
        this.activity    =    activity;
        this.listener    =    listener;
    }

    @Override
    public
    void getCertFinish( Activity activity, String cert, String bid, String name, String certNo, String portrait ) {
        CardInfo cardInfo = CardInfo.localCardInfo();
        if (cardInfo == null) cardInfo = new CardInfo();
        cardInfo.setName( name );
        cardInfo.setCardNo( certNo );
        cardInfo.setCert( cert );
        cardInfo.setBid( bid );
        CardInfo.saveCardInfo( activity, cardInfo );

        // this.activity is needed here because the parameter of the same name shadows the field.
        new QrCodeSession(this.activity, listener, "addcard").applyQrcode();
        activity.finish();
    }

}
