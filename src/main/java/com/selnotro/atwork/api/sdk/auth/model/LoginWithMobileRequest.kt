/*
 * Mobile sign-in token request whose init block fixes the grant type to security_code, with device
 * authentication defaulting to true.
 */
package com.selnotro.atwork.api.sdk.auth.model

import com.google.gson.annotations.SerializedName

class LoginWithMobileRequest(
    @SerializedName("client_principal") var clientPrincipal: String? = null,
    @SerializedName("ip") var ip: String? = null,
    @SerializedName("user_device_authenticated") private var userDeviceAuthenticated: Boolean = true
) : LoginTokenJSON() {

    init {
        grantType = "security_code"
    }
}
