package com.velbevan.webview;

import android.content.Context;

/**
 * Sets up the web view engine that the app's web pages run in. The platform WebView serves as
 * that engine, so set-up keeps the application context that later web views are built on.
 */
public final class WebViewSdk {

    private static Context appContext;

    private WebViewSdk() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
