package com.selnotro.atwork.route.action

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.selnotro.atwork.feature.app.launcher.AppLauncher
import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.LightApp
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.AppManager
import com.selnotro.atwork.utils.ToastUtil

open class AppRouteHandler(uri: Uri) : UriRouteAction(uri) {

    override fun start(context: Context) {
        val appId = uri?.getQueryParameter("id")
        val orgCode = uri?.getQueryParameter("orgCode")
        // Takes everything after "routeUrl=" in the raw uri string, so any query and ampersands
        // that follow stay undecoded and attached; if the marker is missing, none is given and the
        // app opens on its own entry.
        val routeUrl = uri?.toString()?.substringAfter("routeUrl=", "")
        // fall back to the current org when the uri carries none
        val code = if(StringUtils.isBlank(orgCode)) AppSettings2.getInstance().getCurrentOrgCode(context) else orgCode
        // With no id nothing is loaded and no message is shown.
        if(null != appId) {
            AppManager.getInstance().getAppFromMulti(context, appId, code, AppLoadListener(context, routeUrl))
        }
    }

    class AppLoadListener(private val context: Context, private val routeUrl: String?) : AppManager.GetAppFromMultiListener {
        override fun networkFail(code: Int, message: String?) {
            ToastUtil.showToast("应用不存在")
        }

        override fun onSuccess(app: App) {
            (app as? LightApp)?.apply { extraInfo = routeUrl }
            // Launching needs an Activity context; with any other context the app loads but
            // nothing starts.
            if(context is Activity) {
                AppLauncher.startApp(context, app, null, null)
            }
        }
    }
}
