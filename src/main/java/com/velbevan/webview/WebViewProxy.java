package com.velbevan.webview;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Set up when the app starts without a network connection: web views then run on what they have
 * kept, so the cookie store is loaded at once instead of on the first page.
 */
public final class WebViewProxy {

    private WebViewProxy() {
    }

    public static void init(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
