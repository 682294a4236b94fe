/*
 * Bridge callback that writes each reply to the error log under a fixed tag and does nothing else
 * with it.
 */
package com.jalvevia.cassdk.jsbridge;

import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

public class LogCallBack implements CallBackFunction {
    public LogCallBack(WebViewActivity activity) {
    }

    @Override
    public void onCallBack(String data) {
        Log.e("原生返回网证信息给WEB", data);
    }
}
