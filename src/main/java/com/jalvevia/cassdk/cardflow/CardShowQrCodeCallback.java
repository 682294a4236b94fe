/*
 * First step of showing a QR code: receives the QR-code apply reply, whose random number and
 * serial number feed the next request. It asks the identity library for request-code data built
 * from the stored cert and the SdkConfig ids. It then sends a create-QR-code request whose reply
 * goes to CardShowQrCallback. That callback reads the activity and session id kept here for its
 * retry and error paths.
 */
package com.jalvevia.cassdk.cardflow;

import android.app.Activity;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CreateQrCodeRequest;
import com.jalvevia.cassdk.model.QrcodeApplyResponse;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public class CardShowQrCodeCallback extends InterfaceCallback {
    public final CardShowActivity activity4;
    /**
     * Passed on to QrcodeApplyRunnable when the add-card flow retries after an error.
     */
    public final String sessionId;

    public CardShowQrCodeCallback(CardShowActivity activity, Activity activity1, Type type, String sessionId) {
        super(activity1, type);
        this.activity4 = activity;
        this.sessionId = sessionId;
    }

    @Override
    public void onSuccess(Call call, Object object) {
        BaseResponse response = (BaseResponse) object;

        LogUtil.d("网证=" + activity4.cardInfo.getCert());
        Result authCode = new CtidAuthService(activity4).getReqQRCodeData(
                ((QrcodeApplyResponse) response.getData()).getRandNum(),
                new IctidAuthService.ReqCodeData(activity4.cardInfo.getCert(), SdkConfig.organizeId, SdkConfig.appId));

        // authCode must be non-null; its value is cast to String and sent as the auth code
        // alongside the fixed "G010" and the card's bid.
        CreateQrCodeRequest request = new CreateQrCodeRequest(SdkConfig.appId, "G010",
                ((QrcodeApplyResponse) response.getData()).getBizSerialNum(),
                (String) authCode.value, activity4.cardInfo.getBid(), SdkConfig.qrcodeExtra);
        CardShowQrCallback callback = new CardShowQrCallback(this, activity4, new CreateQrCodeTypeToken(this).getType());
        CardUtils.getRestApi().createQrCode(request, callback);
    }
}
