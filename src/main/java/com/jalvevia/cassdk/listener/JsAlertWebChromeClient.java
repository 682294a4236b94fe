/*
 * Shows a web page's JavaScript alert as a native AlertDialog on the held BaseWebActivity instead
 * of the WebView default.
 */
package com.jalvevia.cassdk.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalvevia.cassdk.ui.BaseWebActivity;

/**
 * 将网页的JS alert显示为原生弹框
 */
public class JsAlertWebChromeClient extends WebChromeClient {
    private final BaseWebActivity activity;

    public JsAlertWebChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setTitle("提示");
        b.setMessage(message);
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the JsResult releases the page script, which waits on alert() until
                // this runs.
                result.confirm();
            }
        });
        // Not cancelable, so back or an outside tap cannot close the dialog without confirming the
        // JsResult.
        b.setCancelable(false);
        b.create().show();
        // Returning true tells WebView the alert is handled here, so it shows no dialog of its
        // own.
        return true;
    }
}
