// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. A
// sign-in and share service is not rebuilt here: WeChat is never reached, so registering fails and
// no request or response ever arrives.
package com.tencent.mm.sdk.modelmsg;

/** A message to share: its title, description, thumbnail (JPEG bytes) and the object it carries. */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message carries: a web page, an image ... */
    public interface IMediaObject {
    }
}
