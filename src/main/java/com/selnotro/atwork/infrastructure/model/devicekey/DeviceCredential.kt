/*
 * Pairs a device id with its password, serialized by Gson under snake_case keys; both default to
 * empty strings.
 */
package com.selnotro.atwork.infrastructure.model.devicekey

import com.google.gson.annotations.SerializedName

class DeviceCredential(
        @SerializedName("device_id")
        private val deviceId: String = ""
        ,
        @SerializedName("device_password")
        private val devicePassword: String = ""
        )
