package com.selnotro.atwork.infrastructure.model.ibeacon

/** A beacon found nearby: its device, its iBeacon ids and signal strength. */
class BeaconInfo {
    var address: String? = null
    var name: String? = null
    var rssi: String? = null
    var platform: String? = null
    var uuid: String? = null
    var major: String? = null
    var minor: String? = null

    /** The plug-in answers name the device by these; the scan fills address and name. */
    val beaconId: String? get() = address
    val deviceId: String? get() = address
    val deviceName: String? get() = name
}
