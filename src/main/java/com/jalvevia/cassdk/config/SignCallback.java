/*
 * Final step of verification: it receives the validateCtid reply, parsed as
 * BaseResponse<SignResponse>, and reports it to two optional observers. On success the listener
 * gets only the bid, while the VerifyCallback gets the whole SignResponse. Either observer may be
 * null, and both are called when present.
 */
package com.jalvevia.cassdk.config;

import android.app.Activity;

import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public final class SignCallback extends InterfaceCallback
{
    public final OnCardListener listener;
    public final Verify.VerifyCallback callback;

    public SignCallback(Activity activity, Type type, OnCardListener listener, Verify.VerifyCallback callback)
    {
        super(activity, type);
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call call, Object object)
    {
        BaseResponse baseResponse = (BaseResponse)object;
        OnCardListener cardListener = this.listener;
        if (cardListener != null) {
            cardListener.verifyFinished(((SignResponse)baseResponse.getData()).getBid());
        }
        Verify.VerifyCallback verifyCallback = this.callback;
        if (verifyCallback != null) {
            verifyCallback.onSuccess((SignResponse)baseResponse.getData());
        }
    }

    @Override
    public void onError(Call call, String code, String message)
    {
        OnCardListener cardListener = this.listener;
        if (cardListener != null) {
            cardListener.verifyFinished("");
        }
        Verify.VerifyCallback verifyCallback = this.callback;
        // The listener has already been given an empty bid, which marks the failure for it; the
        // error runnable is posted only when no VerifyCallback takes the failure.
        if (verifyCallback != null)
        {
            verifyCallback.onFailure(code, message);
            return;
        }
        this.activity.runOnUiThread(new ShowErrorRunnable(this, message));
    }
}
