/*
 * A route action that passes its URI and the given context to IntentUtil.openUri, which decides
 * what to open.
 */
package com.selnotro.atwork.uri.action

import android.content.Context
import android.net.Uri

import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.utils.IntentUtil

/**
 * 该 action 是直接通过系统能力打开一个 app
 */
class OpenUriAction(uri: Uri) : UriRouteAction(uri) {

    override fun start (context: Context) {
        IntentUtil.openUri(context, uri)
    }
}
