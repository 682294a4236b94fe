/*
 * Starts card verification requested by the web page. The "mode" field picks one of two
 * verification calls and sets a matching SdkConfig.bizCode. The outcome is reported through
 * activity.sendVerifyCallBack, while the bridge reply is always empty.
 */
package com.jalvevia.cassdk.jsbridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.sdk.SdkApi;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

import org.json.JSONObject;

public class SdkVerifyHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public SdkVerifyHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            //获取数据
            String type = jsonObject.optString("mode");
            String userID = jsonObject.optString("userID");//用户唯一标识


            // Issued before the mode is checked, so it runs even when the mode matches neither
            // branch.
            SdkApi.CASReq(activity);
            Verify.VerifyCallback verifyCallback = new Verify.VerifyCallback() {
                @Override
                public void onSuccess(SignResponse response) {
                    // Success always reports code "0"; a failure passes the SDK's own code and
                    // message through unchanged.
                    activity.sendVerifyCallBack("0", "验证成功");
                }

                @Override
                public void onFailure(String code, String msg) {
                    activity.sendVerifyCallBack(code, msg);
                }
            };

            // "M01" passes false and "M02" passes true as the first startCardVerify argument, each
            // setting its bizCode before the call. Any other mode, including a missing one
            // (optString gives ""), starts no verification and sends no verify callback.
            if ("M01".equals(type)) {
                SdkConfig.bizCode = "S041";
                CardUtils.startCardVerify(false, activity, userID, activity, verifyCallback);
            } else if ("M02".equals(type)) {
                SdkConfig.bizCode = "S061";
                CardUtils.startCardVerify(true, activity, userID, activity, verifyCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        function.onCallBack("");
    }


}
