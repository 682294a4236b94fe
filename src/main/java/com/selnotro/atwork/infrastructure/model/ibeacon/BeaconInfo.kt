package com.selnotro.atwork.infrastructure.model.ibeacon

/** A beacon found nearby: its device, its iBeacon ids and signal strength. */
class BeaconInfo {
    var address: String? = null
    var name: String? = null
    var rssi: String? = null
    var platform: String? = null
    var uuid: String? = null
    var major: Int = 0
    var minor: Int = 0
}
