/*
 * Opens the page named by a deep link's url query parameter in WebViewActivity, with sharing off
 * and sameTab set. start asks buildIntent for the intent and launches it only when one comes back.
 */
package com.selnotro.atwork.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction

class WebUrlAction(uri: Uri): UriRouteAction(uri) {

    override fun start(context: Context) {
        // When uri is null or has no url parameter, buildIntent returns null and no activity
        // starts.
        buildIntent(context)?.let {
            context.startActivity(it)
        }
    }

    override fun buildIntent(context: Context): Intent? {
        // The intent is built with BaseApplicationLike.baseContext, not the context argument; that
        // argument is only used by start to launch it.
        val webUrl = uri?.getQueryParameter("url")?.let {
            WebViewControlAction.create().apply {
                url = it
                showShare = false
                sameTab = true
            }.let { controlAction->
                WebViewActivity.getIntent(BaseApplicationLike.baseContext, controlAction)
            }
        }
        return webUrl
    }
}
