package com.selnotro.atwork.infrastructure.model.ibeacon

/** The GATT characteristics a beacon's ids are written through. */
class Characteristic {
    var uuid: String? = null
    var majorUuid: String? = null
    var majorId: String? = null
    var minorUuid: String? = null
    var minorId: String? = null
    var snUuid: String? = null
    var snId: String? = null
}
