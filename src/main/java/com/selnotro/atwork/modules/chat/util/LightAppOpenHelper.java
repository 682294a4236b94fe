package com.selnotro.atwork.modules.chat.util;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.manager.AppManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.utils.ErrorHandleUtil;

/**
 * Opens light apps in the web screen, with the app in the action so the screen shows it as the
 * app sets.
 */
public class LightAppOpenHelper {

    public static void openLightApp(Context context, LightApp app, WebViewControlAction webViewControlAction) {
        webViewControlAction.setLightApp(app);
        context.startActivity(WebViewActivity.getIntent(context, webViewControlAction));
    }

    /** The session's app is looked up by the session's identifier; an app of another kind opens as a plain page. */
    public static void openBySession(Context context, Session session, WebViewControlAction webViewControlAction) {
        AppManager.getInstance().queryApp(context, session.identifier, session.orgId, new AppManager.GetAppFromMultiListener() {
            @Override
            public void onSuccess(App app) {
                if (app instanceof LightApp) {
                    openLightApp(context, (LightApp) app, webViewControlAction);
                } else {
                    context.startActivity(WebViewActivity.getIntent(context, webViewControlAction));
                }
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleError(errorCode, errorMsg);
            }
        });
    }
}
