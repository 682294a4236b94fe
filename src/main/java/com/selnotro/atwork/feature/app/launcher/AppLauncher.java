package com.selnotro.atwork.feature.app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.model.app.NativeApp;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.selnotro.atwork.infrastructure.model.app.SystemApp;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.utils.ToastUtil;

/**
 * Opens an app as its kind asks: a light app (or a system app's page) in the web view, a native
 * app through its package, a service number in its chat.
 */
public class AppLauncher {

    /**
     * entryUrl, when given, is the page a light app opens on instead of its own entry; action, when
     * given, carries the web view's options.
     */
    public static void startApp(Activity activity, App app, String entryUrl, WebViewControlAction action) {
        if (app instanceof LightApp) {
            LightApp lightApp = (LightApp) app;
            String url = !TextUtils.isEmpty(entryUrl) ? entryUrl : lightApp.extraInfo;
            WebViewControlAction webAction = null != action ? action : WebViewControlAction.create();
            webAction.setLightApp(lightApp).setTitle(lightApp.getTitleI18n(activity));
            if (!TextUtils.isEmpty(url)) {
                webAction.setUrl(url);
            }
            activity.startActivity(WebViewActivity.getIntent(activity, webAction));
        } else if (app instanceof SystemApp) {
            WebViewControlAction webAction = null != action ? action : WebViewControlAction.create();
            webAction.setUrl(((SystemApp) app).targetUrl).setTitle(app.getTitleI18n(activity));
            activity.startActivity(WebViewActivity.getIntent(activity, webAction));
        } else if (app instanceof NativeApp) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(((NativeApp) app).pkgName);
            if (null == intent) {
                ToastUtil.showToast(R.string.app_not_installed);
                return;
            }
            activity.startActivity(intent);
        } else if (app instanceof ServiceApp) {
            String identifier = TextUtils.isEmpty(((ServiceApp) app).sessionIdentifier) ? app.appId : ((ServiceApp) app).sessionIdentifier;
            activity.startActivity(ChatDetailActivity.newIntent(activity, identifier));
        }
    }
}
