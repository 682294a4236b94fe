/*
 * Status and message payload with defaults of -1 and an empty string.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

class StatusMessage(@field:SerializedName("status") private val status: Int = -1, @field:SerializedName("message") private val message: String = "")
