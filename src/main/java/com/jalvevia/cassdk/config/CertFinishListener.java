/*
 * Handles the end of certificate retrieval. It copies the returned name, card number, certificate
 * and bid into the locally stored card info and saves it. It then starts the identity-apply
 * request with the certificate and photo and finishes the reporting activity.
 */
package com.jalvevia.cassdk.config;

import android.app.Activity;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnCertListener;
import com.jalvevia.cassdk.sdk.Verify;

public final class CertFinishListener implements OnCertListener
{
    public final OnCardListener listener;
    public final Verify.VerifyCallback callback;

    public CertFinishListener(OnCardListener listener, Verify.VerifyCallback callback)
    {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void getCertFinish(Activity activity, String cert, String bid, String name, String cardNo, String photoData)
    {
        CardInfo cardInfo = CardInfo.localCardInfo();
        cardInfo.setName(name);
        cardInfo.setCardNo(cardNo);
        cardInfo.setCert(cert);
        cardInfo.setBid(bid);
        // The card is saved before the apply starts, so the stored card already holds this
        // certificate; photoData is passed on but not stored.
        CardInfo.saveCardInfo(activity, cardInfo);
        CardUtils.startIdentityApply(activity, cert, photoData, this.listener, this.callback);
        activity.finish();
    }
}
