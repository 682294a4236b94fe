/*
 * Fixes WXShare's scene to a WeChat chat, so whatever it shares goes into one conversation.
 */
package com.selnotro.atwork.manager.share;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Shares into a WeChat chat. */
public class WXSessionShare extends WXShare {

    public WXSessionShare(Activity activity){
        super(activity, SendMessageToWX.Req.WXSceneSession);
    }
}
