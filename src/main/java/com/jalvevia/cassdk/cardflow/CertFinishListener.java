/*
 * Runs when certificate issuing completes. It writes the returned name, certificate number,
 * certificate and bid into the stored card info, or into a new CardInfo if none is stored, and
 * saves it. It then requests the client configuration and closes the calling activity. Other
 * stored fields keep their values.
 */
package com.jalvevia.cassdk.cardflow;

import android.app.Activity;

import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.sdk.OnCertListener;
import com.jalvevia.cassdk.ui.card.CardShowActivity;

public final
class  CertFinishListener implements OnCertListener {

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

        CardShowActivity.requestClientConfig( activity );
        activity.finish();
    }

}
