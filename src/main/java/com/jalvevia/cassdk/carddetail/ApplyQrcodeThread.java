/*
 * Requests a fresh QR code for the card detail screen off the UI thread. It gets apply data from
 * CtidAuthService using the SDK app key and id, then posts that data to the REST qrcodeApply
 * endpoint. The same result value also goes to QrcodeApplyCallback, together with the response
 * type token.
 */
package com.jalvevia.cassdk.carddetail;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.QrcodeApplyRequest;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.cassdk.utils.LogUtil;

public class ApplyQrcodeThread extends Thread {
    public final MyDataCardDetailActivity activity;

    public ApplyQrcodeThread(MyDataCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The method returns early if the activity is already destroyed, because the auth service
        // below is built with the activity as its context.
        super.run();
        // 生码
        if (activity.isDestroyed) {
            return;
        }
        IctidAuthService.ApplyData data = new IctidAuthService.ApplyData(0, SdkConfig.appKey, SdkConfig.appId);
        CtidAuthService ctidAuthService = new CtidAuthService(activity);
        Result result = ctidAuthService.getApplyData(data);
        LogUtil.d("安信生码展码版本=" + (String) ctidAuthService.getAuthIDCardDataVer().value);
        QrcodeApplyRequest request = new QrcodeApplyRequest(SdkConfig.appId, "G010", (String) result.value);
        CardUtils.getRestApi().qrcodeApply(request, new QrcodeApplyCallback(activity, activity, new QrcodeApplyTypeToken(activity).getType(), (String) result.value));
    }
}
