// Stand-in for the Weibo share SDK, which no registry here serves. A share service is not rebuilt:
// Weibo is never reached, so nothing is sent and each share ends in onWbShareFail.
package com.sina.weibo.sdk.share;

/** How a share ended. */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
