package com.selnotro.atwork.modules.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity;
import com.selnotro.atwork.vpn.manager.VpnManager;

import org.apache.cordova.CordovaActivity;

/**
 * The app's web-page host: a Cordova activity that opens the page of the WebViewControlAction it
 * is started with, so the page's plug-ins reach the app.
 */
public class WebViewActivity extends CordovaActivity {

    public static final String DATA_WEBVIEW_CONTROL_ACTION = "DATA_WEBVIEW_CONTROL_ACTION";

    private WebViewControlAction mWebViewControlAction;

    /**
     * The intent that opens the action's page. A context that is no activity (the application's)
     * starts it in a new task.
     */
    public static Intent getIntent(Context context, WebViewControlAction webViewControlAction) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(DATA_WEBVIEW_CONTROL_ACTION, webViewControlAction);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebViewControlAction = getIntent().getParcelableExtra(DATA_WEBVIEW_CONTROL_ACTION);
        if (null == mWebViewControlAction) {
            finish();
            return;
        }
        loadUrl(mWebViewControlAction.getUrl());
        // A page inside the org's VPN scope needs the VPN: a failed check asks to reconnect.
        VpnManager.checkVpnWithListener(this, mWebViewControlAction.getUrl(), new WebViewVpnCallback(this));
    }

    /** The VPN the page needs is down: the user may go to the VPN list to reconnect. */
    void handleAlertReConnectVpn() {
        new AtworkAlertDialog(this, AtworkAlertDialog.Type.SIMPLE)
                .setContentRes(R.string.vpn_disconnect_status_need_handle)
                .setPositiveButtonTextRes(R.string.vpn_goto_settings)
                .setOnPositiveButtonClickListener(dialog -> startActivity(VpnListActivity.createIntent(this)))
                .show();
    }
}
