// Stand-in for the Weibo share SDK, which no registry here serves. A share service is not rebuilt:
// Weibo is never reached, so nothing is sent and each share ends in onWbShareFail.
package com.sina.weibo.sdk.api;

/** A web page: its address, title and description. */
public class WebpageObject {
    public String actionUrl;
    public String title;
    public String description;
}
