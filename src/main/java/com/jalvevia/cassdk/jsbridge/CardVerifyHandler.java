/*
 * Handles a web-page request for the locally stored card. It reads the user ID and type from the
 * JSON payload into the activity and SdkConfig. It then either reports the stored card at once or
 * starts card verification first. The result reaches the page through
 * WebViewActivity.sendCtidInfoCallBack, not through the bridge reply, which is always an empty
 * string.
 */
package com.jalvevia.cassdk.jsbridge;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

import org.json.JSONObject;

public class CardVerifyHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public CardVerifyHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            //获取数据
            activity.pageTitle = jsonObject.getString("userID");
            activity.certType = jsonObject.getString("type");
            SdkConfig.userId = activity.pageTitle;

            activity.cardInfo = CardInfo.localCardInfo();

            Verify.VerifyCallback verifyCallback = new Verify.VerifyCallback() {
                @Override
                public void onSuccess(SignResponse response) {
                    // Reloads the local card after verification succeeds, because the reference
                    // read before verification may be null or out of date.
                    activity.cardInfo = CardInfo.localCardInfo();
                    WebViewActivity.sendCtidInfoCallBack(activity, WebViewActivity.buildCtidInfoCallBack(activity, activity.cardInfo, true));
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Failure is reported with whatever card info was loaded before verification
                    // started, which may be null.
                    WebViewActivity.sendCtidInfoCallBack(activity, WebViewActivity.buildCtidInfoCallBack(activity, activity.cardInfo, false));
                }
            };

            // A card without a certificate is treated like no card, so verification runs;
            // otherwise success is reported right away with the stored card.
            if (activity.cardInfo == null || TextUtils.isEmpty(activity.cardInfo.getCert())) {
                CardUtils.startCardVerify(true, activity, activity.pageTitle, activity, verifyCallback);
            } else {
                WebViewActivity.sendCtidInfoCallBack(activity, WebViewActivity.buildCtidInfoCallBack(activity, activity.cardInfo, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent on every path, including a parse failure, so the page's call always completes; the
        // real outcome arrives separately.
        function.onCallBack("");
    }
}
