package com.selnotro.atwork.infrastructure.model.ibeacon

/** The beacons (by uuid) to watch for, and how long, in seconds. */
class RegisterIBeaconResult {
    var uuids: List<String>? = null
    var duration: Int? = null
}
