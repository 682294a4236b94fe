/*
 * Loads a URL into the pay callback's target, which may be an X5 WebView or a platform WebView. It
 * is run through runOnUiThread.
 */
package com.velbevan.webview.x5.tbs;

import com.tencent.smtt.sdk.WebView;

class LoadUrlRunnable implements Runnable{


    final PayResultCallback payResultCallback;
    final String url;

    LoadUrlRunnable(PayResultCallback payResultCallback, String url) {
        this.payResultCallback = payResultCallback;
        this.url = url;
    }

    @Override
    public void run() {
        // A target of any other type is ignored and nothing loads.
        if (payResultCallback.callbackTarget instanceof WebView) {
            ((WebView) payResultCallback.callbackTarget).loadUrl(url);
        } else if(payResultCallback.callbackTarget instanceof android.webkit.WebView){
            ((android.webkit.WebView) payResultCallback.callbackTarget).loadUrl(url);
        }
    }

}
