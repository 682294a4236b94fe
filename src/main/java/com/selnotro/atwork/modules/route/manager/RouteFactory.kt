package com.selnotro.atwork.modules.route.manager

import android.net.Uri
import com.selnotro.atwork.deeplink.TabSelectAction
import com.selnotro.atwork.deeplink.WebUrlAction
import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.route.action.AppRouteHandler
import com.selnotro.atwork.route.schema.AppSchemaRouteAction
import com.selnotro.atwork.route.search.SearchRouteAction
import com.selnotro.atwork.uri.action.ActivityUriAction
import com.selnotro.atwork.uri.action.OpenUriAction

/**
 * Turns a uri of the app's own scheme (workplus://HOST/PATH?QUERY) into the action that handles
 * it: the producer registered for the uri's host makes it. A link of another app (weixin://,
 * tel:) is handed to the system; web pages get no action.
 */
object RouteFactory {

    const val SCHEME = "workplus"

    private val WEB_SCHEMES = setOf("http", "https", "file", "about", "javascript", "data")

    private val hostProducers: Map<String, IRouteActionProducer> = mapOf(
        "tab" to IRouteActionProducer { TabSelectAction(it) },
        // workplus://app?id=... opens a light app; a path names one of the app's own screens
        "app" to IRouteActionProducer { if (StringUtils.isBlank(it.path)) AppRouteHandler(it) else AppSchemaRouteAction(it) },
        "web" to IRouteActionProducer { WebUrlAction(it) },
        "search" to IRouteActionProducer { SearchRouteAction(it) },
        "mail" to IRouteActionProducer { ActivityUriAction(it) }
    )

    @JvmStatic
    fun produce(uri: Uri): UriRouteAction? {
        val scheme = uri.scheme?.lowercase() ?: return null
        if (SCHEME != scheme) {
            return if (scheme in WEB_SCHEMES) null else OpenUriAction(uri)
        }
        return uri.host?.lowercase()?.let { hostProducers[it] }?.produce(uri)
    }
}
