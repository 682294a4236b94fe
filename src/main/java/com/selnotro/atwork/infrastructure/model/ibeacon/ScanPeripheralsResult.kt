package com.selnotro.atwork.infrastructure.model.ibeacon

/** How to scan for devices: for how long (seconds), at most how many, and whether to stop after. */
class ScanPeripheralsResult {
    var duration: Int? = null
    var maxCount: Int? = null
    var stopAfterScan: Boolean? = null
}
