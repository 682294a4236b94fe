/*
 * Produces a PayRouteAction when "pay" appears anywhere in the uri path. It returns null
 * otherwise, including when the path is null.
 */
package com.selnotro.atwork.route.pay

import android.net.Uri
import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.modules.route.manager.IRouteActionProducer

class PayRouteProducer : IRouteActionProducer {
    override fun produce(uri: Uri): UriRouteAction? {
        return if (true == uri.path?.contains("pay")) {
            PayRouteAction(uri)
        } else {
            null
        }
    }
}
