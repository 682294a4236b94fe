/*
 * Builds a Weibo message holding either a web page or an image and hands it to a new
 * WbShareHandler for the activity, passing itself as the callback. Weibo then reports the outcome
 * through one of the three callbacks, and each shows its own toast.
 */
package com.selnotro.atwork.manager.share;

import android.app.Activity;
import android.text.TextUtils;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.share.ExternalShareType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.utils.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/** Shares to Weibo; the user is told how the share ended. */
public class WbShare implements ExternalShareType, WbShareCallback {

    private Activity activity;

    public WbShare(Activity activity){
        this.activity = activity;
    }

    @Override
    public void shareMessage(ArticleItem articleItem){
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.actionUrl = articleItem.url.startsWith("http") ? articleItem.url : "http://" + articleItem.url;
        webpageObject.title = articleItem.title;
        webpageObject.description = TextUtils.isEmpty(articleItem.summary) ? "" : articleItem.summary;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.mediaObject = webpageObject;
        // A fresh handler is made for each share, and the result comes back to this object's
        // callbacks, not as a return value.
        new WbShareHandler(activity).shareMessage(message, this);
    }

    @Override
    public void shareImage(String imagePath) {
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = imagePath;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.imageObject = imageObject;
        // Only imageObject is set here, so the message carries an image and no web page.
        new WbShareHandler(activity).shareMessage(message, this);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.showToast(R.string.share_success);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.showToast(R.string.share_cancel);
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast(R.string.share_fail);
    }
}
