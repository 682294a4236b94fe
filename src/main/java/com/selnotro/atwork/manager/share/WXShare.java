/*
 * Builds WeChat messages for a web page or an image and sends them into the one scene fixed at
 * construction, which the subclasses choose. Both share methods end in send, which creates the API
 * handle, registers the app id and hands the request over. A refusal at either step shows the
 * share-failed toast.
 */
package com.selnotro.atwork.manager.share;

import android.app.Activity;
import android.text.TextUtils;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.share.ExternalShareType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.utils.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat, into a chat or the moments (the scene). WeChat refusing the app or the
 * request is told at once; its answer to a sent one comes through WXEntryActivity.
 */
abstract class WXShare implements ExternalShareType {

    private Activity activity;

    private final int scene;

    WXShare(Activity activity, int scene){
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void shareMessage(ArticleItem articleItem){
        String url = articleItem.url.startsWith("http") ? articleItem.url : "http://" + articleItem.url;
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = articleItem.title;
        // A missing summary becomes an empty description rather than null.
        message.description = TextUtils.isEmpty(articleItem.summary) ? "" : articleItem.summary;
        send(message);
    }

    @Override
    public void shareImage(String imagePath) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.imagePath = imagePath;
        send(new WXMediaMessage(imageObject));
    }

    private void send(WXMediaMessage message) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, AppConstants.WX_APP_ID, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as text, tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // The || short-circuits, so when registering fails the request is not sent at all.
        if (!wxApi.registerApp(AppConstants.WX_APP_ID) || !wxApi.sendReq(req)) {
            ToastUtil.showToast(R.string.share_fail);
        }
    }
}
