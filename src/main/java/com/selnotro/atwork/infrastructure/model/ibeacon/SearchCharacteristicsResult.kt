package com.selnotro.atwork.infrastructure.model.ibeacon

/** The device (by MAC address) whose characteristics to look up. */
class SearchCharacteristicsResult {
    var mac: String? = null
}
