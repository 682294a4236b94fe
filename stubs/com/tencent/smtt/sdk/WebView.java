// Stand-in for the Tencent X5 browser SDK, which no registry serves. A browser engine is
// not rebuilt here: the X5 WebView is the platform's WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
