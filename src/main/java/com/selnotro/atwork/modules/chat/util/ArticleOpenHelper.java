/*
 * Works out the cover image and target URL of an article card in a chat, and opens that article in
 * a web view once the VPN check for its organisation passes. `openArticle` starts from a chat
 * session and `openAppArticle` starts from an `App`. Each first calls `switchVpnForOrg` and then
 * `checkVpnWithListener`. The web view is opened only inside the listener's `ojbk` callback, using
 * a `WebViewControlAction` filled from the article and its owner. Light apps hand that action to
 * `LightAppOpenHelper`; anything else launches `WebViewActivity` directly.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selnotro.atwork.vpn.manager.AbstractVpnCheckListener;
import com.selnotro.atwork.vpn.manager.VpnManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.utils.ImageCacheHelper;

public class ArticleOpenHelper {

    /**
     * An explicit cover URL wins. Only when it is blank is a media URL built from `coverMediaId`.
     */
    public static String getCoverUrl(ArticleItem articleItem) {


        String cover;
        if (StringUtils.isBlank(articleItem.mCoverUrl)) {
            cover = ImageCacheHelper.getMediaUrl(articleItem.coverMediaId);
        } else {
            cover = articleItem.mCoverUrl;
        }

        return cover;
    }

    private static String getArticleUrl(ArticleItem articleItem) {
        String url = "";
        if (!TextUtils.isEmpty(articleItem.url)) {
            url = articleItem.url;
        } else {
            if (!TextUtils.isEmpty(articleItem.contentSource) && articleItem.contentSource.startsWith("local://")) {
                url = articleItem.contentSource;
            } else {
                url = AppConstants.ARTICLE_URL_PREFIX + articleItem.id;
            }
        }

        return url;
    }


    public static void openArticle(Context context, Session session, ArticleChatMessage chatMessage, ArticleItem articleItem) {
        // True only for `FULL_SCREEN`. Calling `equals` on the constant means a null `displayMode`
        // gives false instead of throwing.
        boolean sameTab = ArticleItem.DisplayMode.FULL_SCREEN.equals(articleItem.displayMode);
        // The URL and tab flag are computed up front so the VPN callback captures them as
        // effectively final values.
        String url = getArticleUrl(articleItem);

        // The org VPN switch runs first. Only its completion runnable starts the VPN check keyed
        // by the session identifier, so nothing opens unless both steps reach `ojbk`.
        VpnManager.switchVpnForOrg(session.orgId, () -> VpnManager.checkVpnWithListener(context, session.identifier, new AbstractVpnCheckListener() {
            @Override
            public void ojbk() {
                WebViewControlAction webViewControlAction = WebViewControlAction.create();
                webViewControlAction.setUrl(url);
                webViewControlAction.setDesc(session.name);
                webViewControlAction.setSameTab(sameTab);
                webViewControlAction.setIcon(session.identifier);
                // The message's `deliveryId` is what goes into the title slot of the action.
                webViewControlAction.setTitle(chatMessage.deliveryId);
                webViewControlAction.setArticleItem(articleItem);

                // Light-app sessions are opened through `LightAppOpenHelper` with the same action.
                // The return keeps `WebViewActivity` from also being started.
                if (SessionType.LightApp.equals(session.type)) {
                    LightAppOpenHelper.openBySession(context, session, webViewControlAction);
                    return;
                }

                Intent intent = WebViewActivity.getIntent(context, webViewControlAction);
                context.startActivity(intent);

            }
        }));

    }

    public static void openAppArticle(Context context, App app, ArticleChatMessage chatMessage, ArticleItem articleItem) {
        boolean sameTab = ArticleItem.DisplayMode.FULL_SCREEN.equals(articleItem.displayMode);
        String url = getArticleUrl(articleItem);

        // Same flow as `openArticle`, but the VPN switch and check are keyed by the app's `orgId`
        // and `appId`, and the description comes from the app title.
        VpnManager.switchVpnForOrg(app.orgId, () -> VpnManager.checkVpnWithListener(context, app.appId, new AbstractVpnCheckListener() {
            @Override
            public void ojbk() {
                WebViewControlAction webViewControlAction = WebViewControlAction.create();
                webViewControlAction.setUrl(url);
                webViewControlAction.setDesc(app.getTitle());
                webViewControlAction.setSameTab(sameTab);
                webViewControlAction.setIcon(app.appId);
                webViewControlAction.setTitle(chatMessage.deliveryId);
                webViewControlAction.setArticleItem(articleItem);

                // `LightApp` instances take the light-app path and return early. Every other `App`
                // gets a plain `WebViewActivity`.
                if (app instanceof LightApp) {
                    LightAppOpenHelper.openLightApp(context, (LightApp) app, webViewControlAction);
                    return;
                }

                Intent intent = WebViewActivity.getIntent(context, webViewControlAction);
                context.startActivity(intent);
            }
        }));

    }

}
