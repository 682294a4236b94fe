/*
 * Payload with one "message" field that defaults to an empty string.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

class MessageResult(@SerializedName("message") private val message: String = "")
