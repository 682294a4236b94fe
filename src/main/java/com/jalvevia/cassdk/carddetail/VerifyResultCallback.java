/*
 * Receives the outcome of identity signing and applies it according to activity.bizType. On
 * failure it always sends a cancel-scan request for the local bid and submits a failed result for
 * bizType 1. It then hands permanent error codes to CardUtils or toasts the message. On success,
 * bizType 1 submits a passed result and may open a follow-up page, 2 uploads the QR code id, and 9
 * opens card choice with the polled items.
 */
package com.jalvevia.cassdk.carddetail;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CancelScanRequest;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.PostAuthResultRequest;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.ui.card.service.ChoiceMyCardActivity;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.cassdk.ui.card.service.ScanResultActivity;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;
import com.jalvevia.okhttp3.Call;

import java.io.Serializable;

/**
 * 核验结果回调处理
 */
public class VerifyResultCallback implements Verify.VerifyCallback {

    /**
     * Shared by several flows; activity.bizType picks the follow-up. Type 1 updates the code
     * state, 2 uploads the qrcode id, and 9 opens card choice.
     */
    public final MyDataCardDetailActivity activity;
    /**
     * Holds the QR code string this verification belongs to. It is empty in the polling flow,
     * which never reads it.
     */
    public final String qrcode;

    public VerifyResultCallback(MyDataCardDetailActivity activity, String qrcode) {
        this.activity = activity;
        this.qrcode = qrcode;
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.dismissLoading();
        // The cancel request reports code 0 with the message 核验失败 for the local bid, and its reply
        // is ignored.
        CancelScanRequest request = new CancelScanRequest();
        request.setBid(activity.local.getBid());
        request.setCancelCode("0");
        request.setCancelMsg("核验失败");
        CardUtils.getRestApi().cancelScan(request, new InterfaceCallback(activity, new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onSuccess(Call call, Object o) {

            }

        });
        // Only bizType 1 reports a failed result (type 2) for the QR code; the other flows just
        // cancel and inform the user.
        if (activity.bizType == 1) {
            activity.resultType = 2;
            activity.submitAuthResult(qrcode, 2);
        }
        // Permanent error codes go to handleCertError instead of a toast, so the user never sees
        // both.
        if (CardUtils.isPermanentErrorCode(code)) {
            CardUtils.handleCertError(activity, code, msg);
        } else if (!TextUtils.isEmpty(msg)) {
            try {
                CardUtils.showToast(activity, msg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSuccess(SignResponse response) {
        // bizType 1 submits a passed result (type 1). For bizCode visit it then opens returnUrl in
        // WebViewActivity with topBarHidden set to 0. If returnUrl is empty, it opens
        // ScanResultActivity with bizInfo and the current time instead.
        if (activity.bizType == 1) {
            activity.resultType = 1;
            activity.submitAuthResult(qrcode, 1);
            if (activity.bizCode.equals("visit")) {
                if (!activity.returnUrl.equals("")) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("web_url", activity.returnUrl);
                    intent.putExtra("topBarHidden", "0");
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ScanResultActivity.class);
                    intent.putExtra("biz_info", activity.bizInfo);
                    intent.putExtra("biz_time", System.currentTimeMillis());
                    activity.startActivity(intent);
                }
            }
        } else if (activity.bizType == 2) {
            PostAuthResultRequest request = new PostAuthResultRequest();
            // The id is everything after the first colon, so "abc:123" gives "123". With no colon,
            // indexOf returns -1 and the whole string is sent.
            request.setQrcodeId(qrcode.substring(qrcode.indexOf(":") + 1));
            request.setBid(activity.local.getBid());
            InterfaceCallback callback = new InterfaceCallback(activity, new TypeToken<BaseResponse<String>>() {
            }.getType()) {
                @Override
                public void onSuccess(Call call, Object o) {
                    BaseResponse response = (BaseResponse) o;
                    // Code 0 shows the server message in a notice dialog; other codes produce no
                    // feedback.
                    if (("" + response.getCode()).equals("0")) {
                        MyDataCardDetailActivity.showNoticeDialog(VerifyResultCallback.this.activity, response.getMsg());
                    }
                }

                @Override
                public void onError(Call call, String errorCode, String errorMsg) {
                    // Permanent error codes get no toast here, while other errors show errorMsg
                    // briefly.
                    if (CardUtils.isPermanentErrorCode(errorCode)) {

                    } else {
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // 上传二维码
            CardUtils.getRestApi().postQrcodeUpload(request, callback);
        } else if (activity.bizType == 9) {
            // Card choice receives the polled data items, the bid and the local card number. The
            // list must be Serializable at runtime for the cast to succeed.
            Intent intent = new Intent(activity, ChoiceMyCardActivity.class);
            intent.putExtra("card_list", (Serializable) activity.dataItems);
            intent.putExtra("bid_str", activity.local.getBid());
            intent.putExtra("indentity_str", activity.local.getCardNo());
            activity.startActivity(intent);
        }
    }
}
