package com.selnotro.atwork.infrastructure.model.ibeacon

/** A plain reply of the plug-in: status and message. */
class IBeaconResult {
    var status: Int = 0
    var message: String? = null
}
