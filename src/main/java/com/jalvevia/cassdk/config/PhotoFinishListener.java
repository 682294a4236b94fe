/*
 * Connects photo capture to the identity-apply request. When a photo is ready, it starts the apply
 * with the certificate already held in the given card info. It passes the listener and
 * VerifyCallback on so that the same caller hears the final result. Unlike CertFinishListener, it
 * saves nothing and leaves the activity open.
 */
package com.jalvevia.cassdk.config;

import android.app.Activity;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnPhotoListener;
import com.jalvevia.cassdk.sdk.Verify;

public final class PhotoFinishListener implements OnPhotoListener
{
    public final Activity activity;
    public final OnCardListener listener;
    public final Verify.VerifyCallback callback;
    public final CardInfo cardInfo;

    public PhotoFinishListener(Activity activity, CardInfo cardInfo, OnCardListener listener, Verify.VerifyCallback callback)
    {
        this.activity = activity;
        this.cardInfo = cardInfo;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void getPhotoFinish( String photoData)
    {
        CardUtils.startIdentityApply(this.activity, this.cardInfo.getCert(), photoData, this.listener, this.callback);
    }
}
