package com.selnotro.atwork.infrastructure.model.ibeacon

/** The device whose serial number to read, or the serial number to write. */
class ReadSnResult {
    var mac: String? = null
    var sn: String? = null
}
