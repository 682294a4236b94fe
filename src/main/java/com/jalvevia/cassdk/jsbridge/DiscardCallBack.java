/*
 * Bridge callback that ignores every reply and does not keep the activity passed to its
 * constructor.
 */
package com.jalvevia.cassdk.jsbridge;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

public class DiscardCallBack implements CallBackFunction {
    public DiscardCallBack(WebViewActivity activity) {
    }

    @Override
    public void onCallBack(String data) {
    }
}
