/*
 * Timer task that polls the scan state for the local bid. When the server reports BEGIN_VERIFY
 * with a data item list, it copies the items and auth mode onto the activity and sets bizType to
 * 9, which makes VerifyResultCallback open ChoiceMyCardActivity on success. Auth mode S061
 * launches the activity registered for the OPEN_LIVE_NESS action, while S041 starts identity
 * signing with the local certificate.
 */
package com.jalvevia.cassdk.carddetail;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.PollingScanRequest;
import com.jalvevia.cassdk.model.PollingScanResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.okhttp3.Call;

import java.util.TimerTask;

public class PollingScanTask extends TimerTask {
    public final MyDataCardDetailActivity activity;

    public PollingScanTask(MyDataCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PollingScanRequest request = new PollingScanRequest(activity.local.getBid(), "0");
        final MyDataCardDetailActivity owner = this.activity;
        // The anonymous TypeToken captures BaseResponse<PollingScanResponse>, so the callback
        // receives typed polling data.
        InterfaceCallback callback = new InterfaceCallback(activity, new TypeToken<BaseResponse<PollingScanResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(Call call, Object o) {
                BaseResponse response = (BaseResponse) o;
                // The callback acts only on a reply with code 0 and the exact message 响应成功. Any
                // other reply, and every error, is ignored.
                if (("" + response.getCode()).equals("0") && response.getMsg().equals("响应成功")) {
                    owner.pollingResponse = (PollingScanResponse) response.getData();
                    if (owner.pollingResponse.getState().equals("BEGIN_VERIFY")) {
                        if (owner.pollingResponse.getDataItemList() != null) {
                            owner.dataItems = owner.pollingResponse.getDataItemList();
                            // bizType 9 routes VerifyResultCallback.onSuccess to card choice using
                            // dataItems.
                            owner.bizType = 9;
                            owner.authMode = owner.pollingResponse.getAuthMode();
                            if (owner.pollingResponse.getAuthMode().equals("S061")) {
                                Intent intent = new Intent();
                                intent.setAction("com.newland.liveness.master.OPEN_LIVE_NESS");
                                // Request code 100 is the same one VerifyDialogClickListener uses
                                // for this action.
                                owner.startActivityForResult(intent, 100);
                            } else if (owner.pollingResponse.getAuthMode().equals("S041")) {
                                // authMode is copied to the global SdkConfig before signing
                                // starts. The callback gets an empty qrcode because the bizType 9
                                // path never reads it.
                                SdkConfig.authMode = owner.authMode;
                                VerifyResultCallback callback = new VerifyResultCallback(owner, "");
                                // 安信签名验证
                                CardUtils.startIdentityApply(owner, owner.local.getCert(), "", MyDataCardDetailActivity.cardListener, callback);
                            }

                        } else {
                            try {
                                CardUtils.showToast(owner, "暂无可查看证件,请先绑定证件");
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, String errorCode, String errorMsg) {
            }
        };
        CardUtils.getRestApi().pollingScan(request, callback);

    }
}
