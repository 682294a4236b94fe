/*
 * Gson request body that carries a provider, a face_id and a password under those JSON keys.
 */
package com.selnotro.atwork.api.sdk.facebio.request

import com.google.gson.annotations.SerializedName

data class FaceBioFilmRequest(@SerializedName("provider") val provider: String) {
    @SerializedName("face_id")
    var faceId = ""

    @SerializedName("password")
    var password = ""
}
