// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. A
// sign-in and share service is not rebuilt here: WeChat is never reached, so registering fails and
// no request or response ever arrives.
package com.tencent.mm.sdk.modelmsg;

/** An image, by the path of its file. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
}
