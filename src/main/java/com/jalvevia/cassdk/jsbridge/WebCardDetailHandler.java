/*
 * Opens WebCardDetailActivity to show card data sent by the page. The raw payload is wrapped in a
 * WorkCardDate and stored in DataHolder under "web_data", and the intent carries is_scan set to
 * "2". The empty reply is sent before the activity starts.
 */
package com.jalvevia.cassdk.jsbridge;

import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalvevia.cassdk.model.WorkCardDate;
import com.jalvevia.cassdk.ui.card.service.WebCardDetailActivity;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;
import com.jalvevia.cassdk.utils.DataHolder;

public class WebCardDetailHandler implements BridgeHandler {
    public final WebViewActivity activity;

    public WebCardDetailHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {

            function.onCallBack("");
            Intent intent = new Intent(activity, WebCardDetailActivity.class);
            intent.putExtra("is_scan", "2");
            Bundle bd = new Bundle();
            WorkCardDate workCardDate = new WorkCardDate(data);
            // The card data is passed through DataHolder, not the intent extras; the bundle added
            // below is empty.
            DataHolder.setData("web_data", workCardDate);
            intent.putExtras(bd);
            activity.startActivity(intent);


    }
}
