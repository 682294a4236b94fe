/*
 * Opens ScanActivity for a result with request code 1001 when the page asks to scan, and replies
 * with an empty string at once. The scan result returns through the activity's result handling for
 * that request code, not through this reply.
 */
package com.jalvevia.cassdk.jsbridge;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.ui.ScanActivity;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

public class ScanHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public ScanHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        {
            Intent intent = new Intent(activity, ScanActivity.class);
            activity.startActivityForResult(intent, 1001);
            // The reply is sent right after launching, without waiting for the scan to finish.
            function.onCallBack("");
        }

    }
}
