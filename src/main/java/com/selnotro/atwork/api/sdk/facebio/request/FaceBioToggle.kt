/*
 * Gson request body keyed by face_id. The enabled, token and account fields carry
 * @Expose(serialize = false), which Gson honours only when it is built to require @Expose.
 */
package com.selnotro.atwork.api.sdk.facebio.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FaceBioToggle(@SerializedName("face_id") var faceId: String) {

    @Expose(serialize = false)
    var enabled: Boolean = false

    @Expose(serialize = false)
    var token: String = ""
        private set



    @Expose(serialize = false)
    var account: String = ""
}
