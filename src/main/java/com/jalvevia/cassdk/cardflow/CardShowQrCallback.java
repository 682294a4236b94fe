/*
 * Second step of showing a QR code: receives the create-QR-code reply. On success it shows the
 * code, first fetching health info when health mode is 1 and the cached data is missing or stale.
 * A permanent error code leads to one of three paths: a retry loop in the add-card flow,
 * cert-failure handling otherwise, or, for cert-fail codes and frozen messages, deleting the local
 * cert and restarting card adding. Other errors only show the message.
 */
package com.jalvevia.cassdk.cardflow;

import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import android.app.Activity;
import android.text.TextUtils;

import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;
import com.jalvevia.cassdk.model.HealthRequest;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public class CardShowQrCallback extends InterfaceCallback {
    public final CardShowQrCodeCallback owner;

    public CardShowQrCallback(CardShowQrCodeCallback owner, Activity activity, Type type) {
        super(activity, type);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call call, Object object) {
        BaseResponse response = (BaseResponse) object;
        CardShowActivity showActivity = owner.activity4;
        CreateQrCodeResponse data = (CreateQrCodeResponse) response.getData();
        // 健康信息缺失或超过一小时时重新获取
        if (SdkConfig.healthMode == 1 && (showActivity.healthResponse == null || showActivity.lastActiveTime == 0L
                || System.currentTimeMillis() - showActivity.lastActiveTime > 3600000L)) {
            HealthRequest request = new HealthRequest(showActivity.cardInfo.getBid());
            // The health callback gets the QR data so it can show the code once health info
            // arrives.
            CardShowHealthCallback callback = new CardShowHealthCallback(showActivity, showActivity,
                    new HealthTypeToken(showActivity).getType(), data);
            CardUtils.getRestApi().getHealthMsg(request, callback);
        } else if (SdkConfig.healthMode == 1) {
            showActivity.showQrCode(data, showActivity.healthResponse);
        } else {
            showActivity.showQrCode(data, null);
        }
    }

    @Override
    public void onError(Call call, final String code, String msg) {
        if (CardUtils.isPermanentErrorCode(code)) {
            CardShowActivity showActivity = owner.activity4;
            String sessionId = owner.sessionId;
            // Frozen status is detected only by the message containing "已冻结", so msg must be
            // non-null here.
            if (!CardUtils.isCertFailCode(code) && !msg.contains("已冻结")) {
                if ("addcard".equals(showActivity.flag)) {
                    // refreshCount lives on the activity, so it counts across callbacks. Starting
                    // from 0, failures one to nine re-run the apply step after 3 s with the same
                    // session id, and the tenth gives up with a toast.
                    if (++showActivity.refreshCount == 10) {
                        try {
                            CardUtils.showToast(showActivity, "数据同步中，请稍后再试");
                        } catch (Exception e) {
                        }
                        showActivity.finish();
                    } else {
                        showActivity.uiHandler.postDelayed(new QrcodeApplyRunnable(showActivity, sessionId), 3000L);
                    }
                } else {
                    showActivity.cancelCountDown();
                    showActivity.dismissPopups();
                    String tip = TextUtils.isEmpty(msg) ? "请重新添加网证" : msg;
                    try {
                        CardUtils.showToast(showActivity, tip);
                    } catch (Exception e) {
                    }
                    CardUtils.handleCertFailure(showActivity, code);
                }
            } else {
                showActivity.cancelCountDown();
                showActivity.dismissPopups();
                String tip = TextUtils.isEmpty(msg) ? "网证已冻结" : msg;
                try {
                    CardUtils.showToast(showActivity, tip);
                } catch (Exception e) {
                }
                // The stored cert is deleted before the card-add flow is opened again.
                CardInfo.deleteCert(showActivity);
                CardUtils.startCardAdd(showActivity, false);
            }
            // Permanent codes never reach the generic error display below.
            return;
        }
        activity.runOnUiThread(new ShowErrorRunnable(this, msg));
    }
}
