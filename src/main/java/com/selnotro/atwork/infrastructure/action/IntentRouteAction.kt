/*
 * Route action that returns a ready-made Intent unchanged, ignoring the context; its uri stays
 * null.
 */
package com.selnotro.atwork.infrastructure.action

import android.content.Context
import android.content.Intent

class IntentRouteAction(private val intent: Intent): UriRouteAction() {

    override fun buildIntent(context: Context): Intent? {
        return intent
    }
}
