/*
 * Receives an H5 payment result and, when it has a non-blank return URL, passes that URL to
 * LoadUrlRunnable on the activity's UI thread.
 */
package com.velbevan.webview.x5.tbs;

import android.app.Activity;

import com.alipay.sdk.app.H5PayCallback;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

class PayResultCallback implements H5PayCallback{

    final Activity activity;

    /**
     * Typed as Object so it can hold either WebView type, and LoadUrlRunnable checks which one it
     * is.
     */
    final Object callbackTarget;

    PayResultCallback(CordovaFragment fragment, Activity activity, Object callbackTarget) {
        this.activity = activity;
        this.callbackTarget = callbackTarget;
    }

    @Override
    public void onPayResult(com.alipay.sdk.util.H5PayResultModel payResult) {
        final String url = payResult.getReturnUrl();
        if(!StringUtils.isBlank(url)){
            // 需要在UI线程执行的操作
            activity.runOnUiThread(new LoadUrlRunnable(PayResultCallback.this, url));
        }
    }
}
