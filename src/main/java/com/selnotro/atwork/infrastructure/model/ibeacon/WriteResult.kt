package com.selnotro.atwork.infrastructure.model.ibeacon

/** How a write to a beacon went: status 1 for success, with a message. */
class WriteResult {
    var code: Int = 0
    var status: Int = 0
    var message: String = ""
}
