package com.velbevan.workplus.amap

import android.content.Context
import com.selnotro.atwork.infrastructure.model.cordova.location.GetLocationRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** The app's location source under the name the CTID sign-in gives it. */
typealias WorkPlusLocationManager = AmapLocationHelper

/**
 * Asks for a fresh fix and waits for it up to five seconds: (longitude, latitude), or null when no
 * fix comes (no permission or provider).
 */
suspend fun getLocationSync(manager: WorkPlusLocationManager, context: Context): Pair<Double, Double>? {
    manager.startLocation(context, GetLocationRequest.CoordinateType.DEFAULT)
    withTimeoutOrNull(5000L) {
        while (!manager.hasLocated()) {
            delay(100L)
        }
    }
    return if (manager.hasLocated()) Pair(manager.longitude, manager.latitude) else null
}
