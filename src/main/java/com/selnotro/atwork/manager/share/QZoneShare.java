/*
 * Shares an article to Qzone. Each shareMessage call creates a Tencent client and builds a Bundle
 * from the article's title, summary and link, plus its cover as a list. It adds a cflag of 1 and
 * passes the Bundle with the activity and a ShareUiListener to shareToQzone. It differs from
 * QQShare only in the list-valued image, the cflag and the missing app name.
 */
package com.selnotro.atwork.manager.share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.share.ExternalShareType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.manager.ShareUiListener;
import com.selnotro.atwork.modules.chat.util.ArticleOpenHelper;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QZoneShare implements ExternalShareType {

    private Activity activity;

    private Tencent tencent;

    public QZoneShare(Activity activity){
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
        // The list is always put in the Bundle, so with no cover URL Qzone gets an empty imageUrl
        // list rather than no key.
        ArrayList<String> imgList = new ArrayList<>();
        String imgUrl = ArticleOpenHelper.getCoverUrl(articleItem);
        if (!TextUtils.isEmpty(imgUrl)) {
            /**分享图片的URL或者本地路径*/
            imgList.add(imgUrl);
        }
        params.putStringArrayList("imageUrl", imgList);

        params.putInt("cflag", 1);

        tencent.shareToQzone(activity, params, new ShareUiListener());
    }

    @Override
    public void shareImage(String imagePath) {
    }
}
