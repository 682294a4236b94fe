package com.selnotro.atwork.infrastructure.model.ibeacon

/** The serial number read from a beacon. */
class SnValueResult {
    var sn: String = ""
    var snValue: String? = null
}
