// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. A
// sign-in and share service is not rebuilt here: WeChat is never reached, so registering fails and
// no request or response ever arrives.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
