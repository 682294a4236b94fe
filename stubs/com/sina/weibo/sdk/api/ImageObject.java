// Stand-in for the Weibo share SDK, which no registry here serves. A share service is not rebuilt:
// Weibo is never reached, so nothing is sent and each share ends in onWbShareFail.
package com.sina.weibo.sdk.api;

/** An image, by the path of its file. */
public class ImageObject {
    public String imagePath;
}
