// Stand-in for the Weibo share SDK, which no registry here serves. A share service is not rebuilt:
// Weibo is never reached, so nothing is sent and each share ends in onWbShareFail.
package com.sina.weibo.sdk.api;

/** A post to share: a web page, an image, or both. */
public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public ImageObject imageObject;
}
