/*
 * Fixes WXShare's scene to the WeChat moments, so what it shares is posted there rather than to a
 * chat.
 */
package com.selnotro.atwork.manager.share;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Shares into the WeChat moments. */
public class WXTimeLineShare extends WXShare {

    public WXTimeLineShare(Activity activity){
        super(activity, SendMessageToWX.Req.WXSceneTimeline);
    }
}
