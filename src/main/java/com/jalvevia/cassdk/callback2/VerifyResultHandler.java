/*
 * Receives the outcome of the identity verification started from AuthHelper's confirm dialog and
 * finishes the flow according to AuthHelper.authStep. On success, step 1 either reports result 1
 * or opens returnUrl in WebViewActivity. Step 2 posts through postQrcodeUpload and shows the
 * server's message in a warning dialog. On failure it sends a cancel-scan request, reports result
 * 2 at step 1, and routes the error either to CardUtils handling or to a toast. Every path except
 * the step-1 redirect reads AuthHelper.cardInfo, so that field must be set first.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CancelScanRequest;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.PostAuthResultRequest;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;
import com.jalvevia.okhttp3.Call;

public final class VerifyResultHandler implements Verify.VerifyCallback {

    public final Activity activity;
    /**
     * This is AuthHelper.pendingSignData; the text after its first colon is used as the QR-code
     * id.
     */
    public final String qrcodeData;

    public VerifyResultHandler(Activity activity, String qrcodeData) {
        this.activity = activity;
        this.qrcodeData = qrcodeData;
    }

    @Override
    public void onSuccess(SignResponse response) {
        int authStep = AuthHelper.authStep;
        // Any step other than 1 or 2 leaves success with no effect.
        if (authStep == 1) {
            String returnUrl = AuthHelper.returnUrl;
            // A result is uploaded only when there is no redirect. When there is one, this handler
            // opens the page and uploads nothing.
            if (returnUrl.equals("")) {
                AuthHelper.uploadAuthResult(activity, qrcodeData, 1);
                // nothing further to open after the upload
                return;
            } else {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_url", returnUrl);
                intent.putExtra("topBarHidden", "1");
                activity.startActivity(intent);
            }
        } else if (authStep == 2) {
            PostAuthResultRequest authResultRequest = new PostAuthResultRequest();
            // Applies the same colon split as AuthHelper.uploadAuthResult.
            String id = qrcodeData.substring(qrcodeData.indexOf(":") + 1);
            authResultRequest.setQrcodeId(id);
            authResultRequest.setBid(AuthHelper.cardInfo.getBid());

            InterfaceCallback callback = new InterfaceCallback(activity, new TypeToken<BaseResponse<String>>() {
            }.getType()) {
                @Override
                public void onSuccess(Call call, Object data) {
                    BaseResponse<String> response = (BaseResponse<String>) data;

                    // The message appears only for code 0; other codes in a successful reply are
                    // ignored.
                    if (String.valueOf(response.getCode()).equals("0")) {
                        AuthHelper.showWarningDialog(VerifyResultHandler.this.activity, response.getMsg());
                    }
                }

                @Override
                public void onError(Call call, String code, String err) {
                    if (CardUtils.isPermanentErrorCode(code)) {
                        return;
                    }
                    Toast.makeText(VerifyResultHandler.this.activity, err, Toast.LENGTH_SHORT).show();
                }
            };

            CardUtils.getRestApi().postQrcodeUpload(authResultRequest, callback);
        }
    }

    @Override
    public void onFailure(String errCode, String errDesc) {
        // The cancel request is sent on every failure regardless of step. Its reply is not
        // inspected, and its errors go to InterfaceCallback's default handling.
        CancelScanRequest cancelRequest = new CancelScanRequest();
        cancelRequest.setBid(AuthHelper.cardInfo.getBid());
        cancelRequest.setCancelCode("0");
        cancelRequest.setCancelMsg("核验失败");
        CardUtils.getRestApi().cancelScan(
                cancelRequest, new InterfaceCallback(activity, new TypeToken<BaseResponse<Empty>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Call call, Object response0) {
                        BaseResponse<Empty> response = (BaseResponse<Empty>) response0;
                    }
                }
        );


        // 二维码跳转核验失败
        if (AuthHelper.authStep == 1) {
            // Result 2 marks a verification failure, as distinct from 0 when the user declines and
            // 1 when verification succeeds.
            AuthHelper.uploadAuthResult(activity, qrcodeData, 2);
        }

        // Permanent codes go to handleCertError; other errors show a toast only when a description
        // is present.
        if (CardUtils.isPermanentErrorCode(errCode)) {
            CardUtils.handleCertError(activity, errCode, errDesc);
        } else {
            if (!TextUtils.isEmpty(errDesc)) {
                CardUtils.showToast(activity, errDesc);
            }
        }
    }
}
