/*
 * Forwards a web request to SdkApi.CASReq with the user ID, name, ID card number and phone read
 * from the JSON payload, passing the activity as both context and listener. The bridge reply is
 * always an empty string.
 */
package com.jalvevia.cassdk.jsbridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.sdk.SdkApi;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

import org.json.JSONObject;

public class CasRequestHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public CasRequestHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            //获取数据
            activity.pageTitle = jsonObject.optString("userID");
            String IDCardNum = jsonObject.optString("IDCardNum");
            String name = jsonObject.optString("name");
            String phone = jsonObject.optString("phone");
            SdkConfig.userId = activity.pageTitle;
            // Refreshes the activity's card info before the request is issued.
            activity.cardInfo = CardInfo.localCardInfo();
            SdkApi.CASReq(activity, 7, activity.pageTitle, name, IDCardNum, phone, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        function.onCallBack("");
    }


}
