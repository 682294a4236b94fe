/*
 * Receives the outcome of identity verification started from CardShowActivity. On failure it
 * cancels the scan on the server and reports result 2 for scan type 1. It then sends permanent
 * error codes to CardUtils.handleCertError and shows other messages as a toast. On success,
 * scanType picks the next step: 1 opens returnUrl in a web view or posts result 1, opening
 * ScanResultActivity for "visit"; 2 uploads the QR code id; 9 opens the card choice screen.
 * scanResult is the raw scanned text given to the constructor.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.http.IRestAPI;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CancelScanRequest;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.PostAuthResultRequest;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.card.service.ChoiceMyCardActivity;
import com.jalvevia.cassdk.ui.card.service.ScanResultActivity;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;
import com.jalvevia.okhttp3.Call;

import java.io.Serializable;

public class CardVerifyCallback implements Verify.VerifyCallback {
    public final CardShowActivity activity;
    public final String scanResult;

    public CardVerifyCallback(CardShowActivity activity, String scanResult) {
        this.activity = activity;
        this.scanResult = scanResult;
    }

    @Override
    public void onFailure(String resCode, String resMsg) {
        activity.dismissLoading();
        // Cancel code "0" with "核验失败" (verification failed) is sent for the card's bid; the inline
        // callback ignores the success reply.
        CancelScanRequest request = new CancelScanRequest();
        request.setBid(activity.cardInfo.getBid());
        request.setCancelCode("0");
        request.setCancelMsg("核验失败");
        CardUtils.getRestApi().cancelScan(request, new InterfaceCallback(activity, new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onSuccess(Call call, Object response) {
            }
        });
        // authResult is set to the same value that is posted, so the activity's field matches what
        // the server was told.
        if (activity.scanType == 1) {
            activity.authResult = 2;
            activity.postAuthResult(scanResult, 2);
        }
        // Permanent codes are handed to handleCertError even when the message is empty; other
        // codes toast only a non-empty message.
        if(CardUtils.isPermanentErrorCode(resCode)){
            //处理证书失败
            CardUtils.handleCertError(activity, resCode, resMsg);
        } else if(!TextUtils.isEmpty(resMsg)) {
            try {
                CardUtils.showToast(activity, resMsg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSuccess(SignResponse response) {
        activity.dismissLoading();
        if (activity.scanType == 1) {
            // returnUrl must be non-null; when it is set, only the web page opens and no auth
            // result is posted on this path.
            if (!activity.returnUrl.equals("")) {
                Intent intentUrl = new Intent(activity, WebViewActivity.class);
                intentUrl.putExtra("web_url",  activity.returnUrl);
                intentUrl.putExtra("topBarHidden", "1");
                activity.startActivity(intentUrl);
            } else {
                activity.authResult = 1;
                activity.postAuthResult(scanResult, 1);
                if (activity.bizCode.equals("visit")) {
                    Intent intentVisit = new Intent(activity, ScanResultActivity.class);
                    intentVisit.putExtra("biz_info", activity.bizInfo);
                    intentVisit.putExtra("biz_time", System.currentTimeMillis());
                    activity.startActivity(intentVisit);
                }
            }
        } else if (activity.scanType == 2) {//扫证书扫描
            PostAuthResultRequest authRequest = new PostAuthResultRequest();
            // Keeps the text after the first colon, so "abc:123" gives "123"; with no colon
            // indexOf returns -1 and substring(0) keeps the whole string.
            authRequest.setQrcodeId(scanResult.substring(scanResult.indexOf(":")+1));
            authRequest.setBid(activity.cardInfo.getBid());
            IRestAPI restApi;
            InterfaceCallback callback = new InterfaceCallback(activity, new TypeToken<BaseResponse<String>>() {
            }.getType()) {
                @Override
                public void onSuccess(Call call, Object result) {
                    BaseResponse response = (BaseResponse) result;
                    // Appending "" turns the code into text whatever its type, and the warning
                    // dialog shows only when that text is "0".
                    if ((response.getCode() + "").equals("0")) {
                        CardShowActivity.showWarningDialog(CardVerifyCallback.this.activity, response.getMsg());
                    }
                }

                @Override
                public void onError(Call call, String resCode, String resMsg) {
                    // Permanent error codes get no toast on the upload path.
                    if (!CardUtils.isPermanentErrorCode(resCode)) {
                        Toast.makeText(CardVerifyCallback.this.activity, resMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            restApi = CardUtils.getRestApi();
            restApi.postQrcodeUpload(authRequest, callback);
        } else if (activity.scanType == 9) {
            Intent intent = new Intent(activity, ChoiceMyCardActivity.class);
            // The list goes into the intent as Serializable, so dataItems must actually be
            // serializable; the key "indentity_str" is spelled as the receiving screen reads it.
            intent.putExtra("card_list", (Serializable) activity.dataItems);
            intent.putExtra("bid_str", activity.cardInfo.getBid());
            intent.putExtra("indentity_str", activity.cardInfo.getCardNo());
            activity.startActivity(intent);
        }
    }
}
