package com.selnotro.atwork.infrastructure.model.ibeacon

/** The minor id (hex) to write to the connected beacon. */
class WriteMinorResult {
    var mac: String? = null
    var minor: String? = null
}
