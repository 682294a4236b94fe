/*
 * Shares an article to QQ as a link. Each shareMessage call creates a Tencent client from the QQ
 * app id and the application context. It fills a Bundle with the article's title, summary, link,
 * optional cover and the app name. It then hands the Bundle, the activity and a ShareUiListener to
 * shareToQQ.
 */
package com.selnotro.atwork.manager.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.share.ExternalShareType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppNameUtils;
import com.selnotro.atwork.manager.ShareUiListener;
import com.selnotro.atwork.modules.chat.util.ArticleOpenHelper;
import com.tencent.tauth.Tencent;

public class QQShare implements ExternalShareType {

    private Activity activity;

    private Tencent tencent;

    public QQShare(Activity activity){
        this.activity = activity;
    }

    @Override
    public void shareMessage(ArticleItem articleItem){

        tencent = Tencent.createInstance(AppConstants.QQ_APP_ID, BaseApplicationLike.baseContext);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", articleItem.title);
        params.putString("summary", TextUtils.isEmpty(articleItem.summary) ? "" : articleItem.summary);
        if(articleItem.url.startsWith("http") || articleItem.url.startsWith("https")) {
            /**这条分享消息被好友点击后的跳转URL*/
            params.putString("targetUrl", articleItem.url);
        } else {
            params.putString("targetUrl", "http://" + articleItem.url);
        }
        // When no cover URL is found, the imageUrl key is left out of the Bundle entirely.
        String imgUrl = ArticleOpenHelper.getCoverUrl(articleItem);
        if (!TextUtils.isEmpty(imgUrl)) {
            /**分享图片的URL或者本地路径*/
            params.putString("imageUrl", imgUrl);
        }

        /**手Q客户端顶部，替换“返回”按钮文字，如果为空，用客户端默认*/
        params.putString("appName", AppNameUtils.getAppName(activity));

        tencent.shareToQQ(activity, params, new ShareUiListener());
    }

    @Override
    public void shareImage(String imagePath) {
    }
}
