/*
 * Base route action: start asks buildIntent for an Intent and launches it from the given context.
 * The default buildIntent returns null, so start does nothing unless overridden.
 */
package com.selnotro.atwork.infrastructure.action

import android.content.Context
import android.content.Intent

abstract class RouteAction {

    open fun start(context: Context) {
        val intent = buildIntent(context)

        intent?.let {
            context.startActivity(it)
        }
    }

    open fun buildIntent(context: Context): Intent? {
        return null
    }
}
