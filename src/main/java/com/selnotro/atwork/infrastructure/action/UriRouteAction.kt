/*
 * Route action carrying an optional Uri, declared open so subclasses may override it.
 */
package com.selnotro.atwork.infrastructure.action

import android.net.Uri

abstract class UriRouteAction(open val uri: Uri? = null) : RouteAction() {
}
