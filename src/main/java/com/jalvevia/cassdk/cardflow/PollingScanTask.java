/*
 * Timer task that polls the REST API with the card's bid and "0". On a success reply it stores the
 * polling response on the card screen, and it acts only when the state is "BEGIN_VERIFY". If a
 * data item list is present, it records the items, scan type and auth mode and starts the matching
 * verification. If the list is absent, it shows a toast instead.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.PollingScanRequest;
import com.jalvevia.cassdk.model.PollingScanResponse;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.okhttp3.Call;

import java.util.TimerTask;

public
class  PollingScanTask  extends TimerTask {

    public final CardShowActivity activity;

    public
    PollingScanTask ( CardShowActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void run() {
        PollingScanRequest request = new  PollingScanRequest( activity.cardInfo.getBid(), "0" );
        final CardShowActivity owner = this.activity;
        InterfaceCallback callback = new InterfaceCallback( activity, new TypeToken<BaseResponse<PollingScanResponse>>() {
            }.getType()) {
            @Override
            public
            void onSuccess( Call call, Object result ) {
                BaseResponse response = (BaseResponse) result;
                // Concatenating with "" turns the code into a string whatever its type. A null
                // code becomes "null" and fails the check.
                if (("" + response.getCode()).equals("0") && response.getMsg().equals("响应成功")) {
                    owner.pollingScanResponse = (PollingScanResponse) response.getData();
                    if (owner.pollingScanResponse.getState().equals( "BEGIN_VERIFY" )) {
                        if (owner.pollingScanResponse.getDataItemList() != null) {
                            owner.dataItems = owner.pollingScanResponse.getDataItemList();
                            // scanType 9 and authMode are written before the branch, so they stay
                            // set even when the auth mode matches neither case below.
                            owner.scanType = 9;
                            owner.authMode = owner.pollingScanResponse.getAuthMode();
                            // "S061" launches an implicit intent by action string with request
                            // code 300. "S041" first copies the auth mode into the global
                            // SdkConfig.authMode, then starts identity apply with the stored
                            // certificate and a CardVerifyCallback.
                            if (owner.pollingScanResponse.getAuthMode().equals( "S061" )) {
                                Intent intent = new Intent();
                                intent.setAction("com.newland.liveness.master.OPEN_LIVE_NESS");
                                owner.startActivityForResult(intent, 300);
                            } else if (owner.pollingScanResponse.getAuthMode().equals( "S041" )) {
                                SdkConfig.authMode = owner.authMode;
                                CardUtils.startIdentityApply( owner, owner.cardInfo.getCert(), "", CardShowActivity.cardListener, new CardVerifyCallback( owner, "" ));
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
            public
            void onError( Call call, String code, String message ) {
                // An error only dismisses the loading indicator. No state on the owner changes.
                owner.dismissLoading();
            }
        };
        CardUtils.getRestApi().pollingScan(request, callback);
    }

}
