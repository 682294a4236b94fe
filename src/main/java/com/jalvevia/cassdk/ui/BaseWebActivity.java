/*
 * Shows the page from the URL intent extra in a JavaScript-enabled WebView, under a title taken
 * from the TITLE extra. The starting URL's host becomes allowedHost. Links to that host stay in
 * the view, while other links and all downloads go to other apps through ACTION_VIEW intents. Page
 * script reads the card bid and user id through the object registered as "cas".
 */
package com.jalvevia.cassdk.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.listener.JsAlertWebChromeClient;
import com.jalvevia.cassdk.model.CardInfo;

public class BaseWebActivity extends BaseFragmentActivity {

    public WebView webView;

    private String allowedHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_webview_activity);
        initTitleBar(true, getIntent().getStringExtra("TITLE"));
        webView = (WebView) findViewById(R.id.web_id);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 扩大比例的缩放
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        //设置默认字体大小
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.setDownloadListener(new ExternalDownloadListener());
            // Only JsBridge's @JavascriptInterface methods become visible to page script, under
            // the global name "cas".
            webView.addJavascriptInterface(new JsBridge(), "cas");

        String url = getIntent().getStringExtra("URL");
        // A missing URL extra leaves allowedHost null, and then every link the page follows goes
        // to another app.
        allowedHost = url == null ? null : Uri.parse(url).getHost();
        webView.loadUrl(url);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new JsAlertWebChromeClient(this));

    }
    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回true,同站点的url由当前webView自己加载,其他交给系统处理
            String host = Uri.parse(url).getHost();
            // The host match ignores case, so a link whose host differs from the start page's only
            // in letter case still loads here. Both branches return true, so the WebView never
            // also navigates on its own.
            if (allowedHost != null && allowedHost.equalsIgnoreCase(host)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有可处理该地址的应用
                }
            }
            return true;
        }
    };


    /**
     * Non-static inner class, so onDownloadStart can reach the enclosing activity's startActivity.
     */
    public class ExternalDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // 交给系统默认的浏览器处理下载地址
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Each method returns its value straight to the calling page script: the bid from
     * CardInfo.localCardInfo() or the static SdkConfig.userId.
     */
    public class JsBridge {

        @JavascriptInterface
        public String getNLPCASBid() {
            return CardInfo.localCardInfo().getBid();
        }

        @JavascriptInterface
        public String getNLPCASUid(){
            return SdkConfig.userId;
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // super.onPause has already set the flag to false, so this write decides the final value.
        SdkConfig.webPaused = true;
    }
}
