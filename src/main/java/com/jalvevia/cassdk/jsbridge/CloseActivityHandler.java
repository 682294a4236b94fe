/*
 * Closes the hosting WebViewActivity when the page asks.
 */
package com.jalvevia.cassdk.jsbridge;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

public class CloseActivityHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public CloseActivityHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // The bridge callback is never invoked, so the page gets no reply to this call.
        activity.finish();
    }
}
