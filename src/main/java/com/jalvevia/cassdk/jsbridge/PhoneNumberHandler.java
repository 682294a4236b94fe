/*
 * Returns the activity's bindPhone value to the web page as JSON, with code "0" when a number is
 * set and code "1" when it is null.
 */
package com.jalvevia.cassdk.jsbridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.jalvevia.cassdk.model.AppGetCASPhone;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

public class PhoneNumberHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public PhoneNumberHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        AppGetCASPhone appGetCASPhone = new AppGetCASPhone();
        String num = activity.bindPhone;
        // Only null counts as failure; an empty string is still reported with code "0".
        if (num != null) {
            appGetCASPhone.setCode("0");
            appGetCASPhone.setMsg("获取手机号成功");
        } else {
            appGetCASPhone.setCode("1");
            appGetCASPhone.setMsg("获取手机号失败");
        }
        // Set in both cases, so on failure data is null; Gson's default settings leave null fields
        // out of the JSON.
        appGetCASPhone.setData(num);
        function.onCallBack(new Gson().toJson(appGetCASPhone));

    }
}
