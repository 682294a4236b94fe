/*
 * Second step of verification. When the identity-apply request succeeds, the server's random
 * number and the ID number go through CtidAuthService, and the returned value is sent with the
 * photo and bizSerialNum to validateCtid. SignCallback handles that reply. The listener and
 * VerifyCallback given here are passed on unchanged, so the same caller hears the final result. On
 * failure the listener gets an empty bid, and the error goes to the VerifyCallback if one exists;
 * otherwise a ShowErrorRunnable is posted to the UI thread.
 */
package com.jalvevia.cassdk.config;

import android.app.Activity;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.IdentityApplyResponse;
import com.jalvevia.cassdk.model.SignRequest;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public final class IdentityApplyCallback extends InterfaceCallback
{
    public final OnCardListener listener;
    public final Verify.VerifyCallback callback;
    /**
     * This activity is used for the CTID service and passed on to SignCallback; onError instead
     * uses the activity field inherited from the superclass.
     */
    public final Activity activity2;
    public final String idCardNo;
    public final String photoData;

    public IdentityApplyCallback(Activity activity,
                                 Type type,
                                 Activity activity2,
                                 String idCardNo,
                                 String photoData,
                                 OnCardListener listener,
                                 Verify.VerifyCallback callback) {
        super(activity, type);
        this.activity2 = activity2;
        this.idCardNo = idCardNo;
        this.photoData = photoData;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Call call, Object object)
    {
        BaseResponse baseResponse = (BaseResponse)object;
        Activity activity = this.activity2;
        String num = this.idCardNo;
        String data = this.photoData;
        OnCardListener listener = this.listener;
        // This cast depends on the constructor's type being BaseResponse<IdentityApplyResponse>,
        // as IdentityApplyType describes; any other type makes it throw ClassCastException.
        IdentityApplyResponse applyResponse = (IdentityApplyResponse)baseResponse.getData();
        Verify.VerifyCallback callback = this.callback;

        IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(num, SdkConfig.ctidOrgId, SdkConfig.ctidAppId, 0);

        CtidAuthService authSvr = new CtidAuthService(activity);

        // The random number from the apply reply is passed with the ID data, and the value of the
        // returned Result becomes the ctid of the sign request.
        Result<String> authResult = authSvr.getAuthIDCardData(applyResponse.getRandNum(), idCardData);

        SignRequest signRequest = new SignRequest();
        signRequest.setCtid(authResult.value);
        signRequest.setAuthMode(SdkConfig.authMode);
        signRequest.setBizSerialNum(applyResponse.getBizSerialNum());
        signRequest.setPhotoData(data);
        signRequest.setCtidAppId(SdkConfig.ctidAppId);
        signRequest.setCtidAppName(SdkConfig.ctidAppName);
        signRequest.setSaveAuthTempPhoto(SdkConfig.saveAuthTempPhoto);

        //构建类型
        Type type = new SignResponseType().getType();

        //创建回调
        SignCallback cb = new SignCallback(activity, type, listener, callback);

        // The SignResponseType token makes SignCallback parse the reply as
        // BaseResponse<SignResponse>.
        CardUtils.getRestApi().validateCtid(signRequest, cb);
    }

    @Override
    public void onError(Call call, String code, String message)
    {
        OnCardListener cardListener = this.listener;
        if (cardListener != null) {
            cardListener.verifyFinished("");
        }
        Verify.VerifyCallback verifyCallback = this.callback;
        // Returning here means the error runnable is posted only when no VerifyCallback was
        // supplied.
        if (verifyCallback != null)
        {
            verifyCallback.onFailure(code, message);
            return;
        }
        this.activity.runOnUiThread(new ShowErrorRunnable(this, message));
    }
}
