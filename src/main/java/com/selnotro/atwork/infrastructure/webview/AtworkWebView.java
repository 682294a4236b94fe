package com.selnotro.atwork.infrastructure.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view: its text follows the text size the user picks.
 */
public class AtworkWebView extends WebView {

    public AtworkWebView(Context context) {
        super(context);
    }

    public AtworkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param percent the text zoom, 100 for the normal size */
    public void changeTextSize(int percent) {
        getSettings().setTextZoom(percent);
    }
}
