// Stand-in for the Weibo share SDK, which no registry here serves. A share service is not rebuilt:
// Weibo is never reached, so nothing is sent and each share ends in onWbShareFail.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    /** Weibo is not here: the share is not sent. */
    public void shareMessage(WeiboMultiMessage message, WbShareCallback callback) {
        callback.onWbShareFail();
    }
}
