/*
 * Asks RouteFactory for a handler for the URI and starts it; returns false when none is produced.
 */
package com.selnotro.atwork.modules.route.manager

import android.content.Context
import android.net.Uri

object SchemaRouter {
    fun route(context: Context, uri: Uri): Boolean {
        val handler = RouteFactory.produce(uri)
        if (handler != null) {
            handler.start(context)
            return true
        }
        return false
    }
}
