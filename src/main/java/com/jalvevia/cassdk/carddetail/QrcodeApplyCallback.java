/*
 * First of two requests that produce the QR code. On a successful apply reply, CtidAuthService
 * builds signed request data from the stored certificate and the server's random number. That data
 * goes into a CreateQrCodeRequest together with the business serial number and the bid, and is
 * sent with a QrCodeCreateCallback. That callback reads detailActivity and identityNo back from
 * this object. Only onSuccess is overridden, so errors of the apply call get InterfaceCallback's
 * handling.
 */
package com.jalvevia.cassdk.carddetail;

import android.app.Activity;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CreateQrCodeRequest;
import com.jalvevia.cassdk.model.QrcodeApplyResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public class QrcodeApplyCallback extends InterfaceCallback {
    public final MyDataCardDetailActivity detailActivity;
    /**
     * Kept so that QrCodeCreateCallback can restart the apply step for the same number when it
     * retries.
     */
    public final String identityNo;

    public QrcodeApplyCallback(MyDataCardDetailActivity detailActivity, Activity activity, Type responseType, String identityNo) {
        super(activity, responseType);
        this.detailActivity = detailActivity;
        this.identityNo = identityNo;
    }

    @Override
    public void onSuccess(Call call, Object baseResponse) {
        QrcodeApplyResponse applyResponse = (QrcodeApplyResponse) ((BaseResponse) baseResponse).getData();
        // Logs only whether a certificate is present, not its content.
        LogUtil.d("网证已读取: " + (detailActivity.local.getCert() != null));
        IctidAuthService.ReqCodeData req = new IctidAuthService.ReqCodeData(detailActivity.local.getCert(),
                SdkConfig.organizeId, SdkConfig.appId);
        CtidAuthService service = new CtidAuthService(detailActivity);
        // The random number from the apply reply is the input to the signed request data; the
        // value is cast to String below, so it must hold a String.
        Result baseResult = service.getReqQRCodeData(applyResponse.getRandNum(), req);
        // Uses business code "G010", the same one QrcodeApplyRunnable sends in the apply request.
        CreateQrCodeRequest createQrCodeRequest = new CreateQrCodeRequest(
                SdkConfig.appId,
                "G010",
                applyResponse.getBizSerialNum(),
                (String) baseResult.value,
                detailActivity.local.getBid(),
                SdkConfig.qrcodeExtra
        );

        // The token supplies BaseResponse<CreateQrCodeResponse>, which lets QrCodeCreateCallback
        // cast the parsed data to CreateQrCodeResponse.
        Type createType = new CreateQrCodeTypeToken(this).getType();
        InterfaceCallback callback = new QrCodeCreateCallback(this, detailActivity, createType);

        IRestAPI restApi = CardUtils.getRestApi();
        restApi.createQrCode(createQrCodeRequest, callback);
    }
}
