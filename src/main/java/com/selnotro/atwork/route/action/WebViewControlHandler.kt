/*
 * Opens a control action's URL. The URL goes to the schema router first, and only when no route
 * handles it is a WebViewActivity started for the action.
 */
package com.selnotro.atwork.route.action

import android.content.Context
import android.net.Uri
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.route.manager.SchemaRouter

object WebViewControlHandler {
    @JvmStatic
    fun handleControlAction(context: Context, webViewControlAction: WebViewControlAction) {
        // A blank URL means there is nothing to open, so nothing is started.
        if (StringUtils.isBlank(webViewControlAction.url)) {
            return
        }

        val uri = Uri.parse(webViewControlAction.url)
        // If route returns false, nothing handled the URI, so it falls back to the built-in web
        // view.
        if (!SchemaRouter.route(context, uri)) {
            context.startActivity(WebViewActivity.getIntent(context, webViewControlAction))
        }
    }
}
