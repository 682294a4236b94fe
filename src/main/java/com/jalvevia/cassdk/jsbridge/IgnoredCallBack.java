/*
 * Bridge callback whose onCallBack is empty, so replies are dropped; the activity argument is not
 * stored.
 */
package com.jalvevia.cassdk.jsbridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

public class IgnoredCallBack implements CallBackFunction {
    public IgnoredCallBack(WebViewActivity activity) {
    }

    @Override
    public void onCallBack(String data) {
        //忽略
    }
}
