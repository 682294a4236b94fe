/*
 * Serializes a device id, password and record index as Gson JSON fields; defaults are empty
 * strings and index 0.
 */
package com.selnotro.atwork.infrastructure.model.devicekey

import com.google.gson.annotations.SerializedName

class DeviceRecord(
        @SerializedName("device_id")
        private val deviceId: String = ""
        ,
        @SerializedName("device_password")
        private val devicePassword: String = ""
        ,
        @SerializedName("record_index")
        private val recordIndex: Int = 0
)
