package com.selnotro.atwork.infrastructure.model.nlpccs

/** Who downloads an electronic identity card, and why. */
class DownloadRequestData(
    var nationalIdNumber: String? = null,
    var id: String? = null,
    var name: String? = null,
    var mobilePhone: String? = null,
    var initiateReason: String? = null,
    var installReason: String? = null
)
