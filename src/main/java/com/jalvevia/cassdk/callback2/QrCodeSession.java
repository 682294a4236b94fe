/*
 * Starts QR-code generation for the locally stored card. The constructor captures the activity,
 * listener and action, loads the local card info, and creates a Handler for the calling thread.
 * applyQrcode gets apply data from CtidAuthService and sends qrcodeApply. The chain continues in
 * CtidQrRequestCallback, QrCodeGenerateCallback and possibly RetryApplyTask, all of which read
 * this object's public fields.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.os.Handler;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.utils.LogUtil;

public class QrCodeSession {
    public CardInfo cardInfo;
    public OnCardListener cardListener;
    public Activity activity;
    /**
     * "addcard" enables the retry loop in QrCodeGenerateCallback, which clears the action to ""
     * after a success.
     */
    public String action;
    public Handler handler;
    /**
     * Static, so retries are counted across all sessions until a success resets the count.
     */
    public static int retryCount = 0;

    public QrCodeSession(Activity activity, OnCardListener cardListener, String action) {
        this.activity = activity;
        this.cardInfo = CardInfo.localCardInfo();
        this.cardListener = cardListener;
        this.action = action;
        // Handler() binds to the current thread's Looper and throws if that thread has none, so
        // construct the session on a thread with a Looper.
        this.handler = new Handler();
    }

    public void applyQrcode() {
        IctidAuthService.ApplyData applyData = new IctidAuthService.ApplyData(
                0,
                SdkConfig.appKey,
                SdkConfig.appId
        );

        CtidAuthService ctidAuthService = new CtidAuthService(activity);
        // The value is cast to String below.
        Result applyValue = ctidAuthService.getApplyData(applyData);
        Result version = ctidAuthService.getAuthIDCardDataVer();
        LogUtil.d("安信生码展码版本=" + ((String) version.value));

        QrcodeApplyRequest request = new QrcodeApplyRequest(SdkConfig.appId, "G010", ((String) applyValue.value));
        IRestAPI restApi = CardUtils.getRestApi();

        // applyValue is handed to the callback so that retries can reuse it without calling
        // CtidAuthService again.
        restApi.qrcodeApply(request, new CtidQrRequestCallback(this, activity, new QrcodeApplyType(this).getType(), ((String) applyValue.value)));
    }
}
