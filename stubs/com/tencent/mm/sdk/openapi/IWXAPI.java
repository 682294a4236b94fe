// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. A
// sign-in and share service is not rebuilt here: WeChat is never reached, so registering fails and
// no request or response ever arrives.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** false: WeChat was not reached. */
    boolean registerApp(String appId);

    /** false: the request was not sent. */
    boolean sendReq(BaseReq req);

    /** false: the intent carries nothing from WeChat. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
