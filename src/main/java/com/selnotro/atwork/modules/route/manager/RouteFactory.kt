package com.selnotro.atwork.modules.route.manager

import android.net.Uri
import com.selnotro.atwork.deeplink.TabSelectAction
import com.selnotro.atwork.infrastructure.action.UriRouteAction

/**
 * Turns a uri of the app's own scheme (workplus://HOST/PATH?QUERY) into the action that handles
 * it: the producer registered for the uri's host makes it. Any other scheme gets no action.
 */
object RouteFactory {

    const val SCHEME = "workplus"

    private val hostProducers: Map<String, IRouteActionProducer> = mapOf(
        "tab" to IRouteActionProducer { TabSelectAction(it) }
    )

    @JvmStatic
    fun produce(uri: Uri): UriRouteAction? {
        if (!SCHEME.equals(uri.scheme, true)) {
            return null
        }
        return uri.host?.lowercase()?.let { hostProducers[it] }?.produce(uri)
    }
}
