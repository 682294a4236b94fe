/*
 * Gson request body that names a device by id and device_name, with ops defaulting to
 * "profileReset".
 */
package com.selnotro.atwork.api.sdk.profile.request

import com.google.gson.annotations.SerializedName

class DeviceResetRequest(@SerializedName("ops") var ops: String = "profileReset", @SerializedName("id") var id: String, @SerializedName("device_name")var deviceName: String)
