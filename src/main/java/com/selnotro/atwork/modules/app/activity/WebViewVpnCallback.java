/*
 * VPN check listener for the web view activity: a passing check is ignored, and a failed check
 * calls back into the activity given at construction.
 */
package com.selnotro.atwork.modules.app.activity;

import android.content.Context;

import com.selnotro.atwork.vpn.manager.AbstractVpnCheckListener;

class WebViewVpnCallback extends AbstractVpnCheckListener {

    final WebViewActivity webViewActivity;


    WebViewVpnCallback(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }


    @Override
    public void ojbk() {
        //noop, ignore.
    }

    @Override
    public void fail(Context context, String url) {
        // The context and url arguments are not used.
        webViewActivity.handleAlertReConnectVpn();
    }
}
