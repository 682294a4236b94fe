package com.selnotro.atwork.infrastructure.model.ibeacon

/** The major id (hex) to write to the connected beacon. */
class WriteMajorResult {
    var mac: String? = null
    var major: String? = null
}
