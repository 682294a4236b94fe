/*
 * Hands a BridgeWebView to the jsbridge library's BridgeWebViewClient and adds no behavior of its
 * own.
 */
package com.jalvevia.cassdk.callback2;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class JsBridgeAdapter extends BridgeWebViewClient {
    public JsBridgeAdapter(BridgeWebView view) {
        super(view);
    }
}
