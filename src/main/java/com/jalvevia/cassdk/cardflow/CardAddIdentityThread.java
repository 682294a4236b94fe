/*
 * Runs the identity step of adding a card off the main thread, after the apply response has been
 * stored on the activity. It first requests enrollment ID-card data using the apply reply's random
 * number and keeps the result as verifyResult. Unless the auth mode equals "P031", it then starts
 * another activity by intent action and stops there. In that mode it instead fetches an auth code
 * and passes a CtidRequest built from the activity's fields to downloadCert.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Intent;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CtidRequest;
import com.jalvevia.cassdk.ui.card.CardAddActivity;

public class CardAddIdentityThread extends Thread {
    public final CardAddActivity activity;

    public CardAddIdentityThread(CardAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        IctidAuthService.IdCardData data = new IctidAuthService.IdCardData("", SdkConfig.organizeId, SdkConfig.appId);
        try {
            activity.verifyResult = new CtidAuthService(activity).getEnrollmentIDCardData(activity.applyResponse.getRandNum(), data);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        if (!"P031".equals(SdkConfig.authMode)) {
            Intent intent = new Intent();
            intent.setAction("com.newland.liveness.master.OPEN_LIVE_NESS");
            // The result comes back to the activity under request code 300.
            activity.startActivityForResult(intent, 300);
            return;
        }
        Result result = new CtidAuthService(activity).getAuthCodeData(activity.applyResponse.getRandNum());
        // If there is no auth code value, no request is sent and the thread simply ends.
        if (result != null && result.value != null) {
            // Both dates use the yyyyMMdd pattern. An end-date index of 3 sends the fixed string
            // "00000000" instead of a formatted end time.
            CtidRequest request = new CtidRequest(SdkConfig.authMode, activity.applyResponse.getBizSerialNum(),
                    activity.personName, activity.idCardNumber, CardUtils.formatTime(activity.startTime, "yyyyMMdd"),
                    activity.diffIndex == 3 ? "00000000" : CardUtils.formatTime(activity.endTime, "yyyyMMdd"),
                    activity.verifyResult.value, (String) result.value, "");
            activity.downloadCert(request, "");
        }
    }
}
