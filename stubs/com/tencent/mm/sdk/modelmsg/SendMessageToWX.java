// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. A
// sign-in and share service is not rebuilt here: WeChat is never reached, so registering fails and
// no request or response ever arrives.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    /** Shares message into a chat (scene 0) or the moments (scene 1). */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        /** A share's command type, as WeChat's answer to it carries. */
        @Override
        public int getType() {
            return 2;
        }
    }
}
