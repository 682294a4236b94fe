package com.selnotro.atwork.infrastructure.model.nlpcss

/**
 * What downloading an electronic identity card needs: the face photo (Base64), the name and
 * number of the identity card, and its issue and expiry dates.
 */
class DownloadParams(
    var faceImgBase64: String = "",
    var realName: String = "",
    var credNumber: String = "",
    var credSign: String = "",
    var credExpire: String = ""
)
