/*
 * Second step of QR-code generation. It receives the qrcodeApply reply, which carries a random
 * number and a business serial. It then uses CtidAuthService to derive request-code data from the
 * card certificate and the app credentials. Finally it sends createQrCode with a
 * QrCodeGenerateCallback that holds this object, so the next step can reach the session and the
 * apply value. Errors fall through to InterfaceCallback's handling.
 */
package com.jalvevia.cassdk.callback2;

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
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public class CtidQrRequestCallback extends InterfaceCallback {
    /**
     * Kept so that QrCodeGenerateCallback can retry with the same apply data through
     * RetryApplyTask.
     */
    public final String applyValue;
    public final QrCodeSession session;

    public CtidQrRequestCallback(QrCodeSession session, Activity activity, Type type, String applyValue) {
        super(activity, type);
        this.session = session;
        this.applyValue = applyValue;
    }

    @Override
    public void onSuccess(Call call, Object data) {
        BaseResponse<QrcodeApplyResponse> response = (BaseResponse<QrcodeApplyResponse>) data;

        LogUtil.d("网证=" + session.cardInfo.getCert());
        IctidAuthService.ReqCodeData reqCodeData = new IctidAuthService.ReqCodeData(
                session.cardInfo.getCert(),
                SdkConfig.appKey,
                SdkConfig.appId
        );

        CtidAuthService ctidAuthService = new CtidAuthService(session.activity);
        // Combines the server's random number with the certificate data. The value is cast to
        // String below, so it has to be a String.
        Result qrCode = ctidAuthService.getReqQRCodeData(response.getData().getRandNum(), reqCodeData);
        // Arguments, in order: appId, a fixed code, the serial from the apply reply, the derived
        // code data, bid, and the extra value from SdkConfig.
        CreateQrCodeRequest createQrCodeRequest = new CreateQrCodeRequest(
                SdkConfig.appId,
                "G010",
                response.getData().getBizSerialNum(),
                ((String) qrCode.value),
                session.cardInfo.getBid(),
                SdkConfig.qrcodeExtra
        );

        // Passing this lets the error path of the next step reach session and applyValue.
        QrCodeGenerateCallback qrCodeGenerateCallback = new QrCodeGenerateCallback(this, session.activity, new CreateQrCodeType(this).getType());
        CardUtils.getRestApi().createQrCode(createQrCodeRequest, qrCodeGenerateCallback);
    }

}
