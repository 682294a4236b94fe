/*
 * An ErrorResult subtype that Gson serializes with is_last and is_split flags, where is_split
 * defaults to false.
 */
package com.selnotro.atwork.cordova.plugin.voice

import com.selnotro.atwork.cordova.plugin.model.ErrorResult
import com.google.gson.annotations.SerializedName

class VoiceChunk(@SerializedName("is_last") private val isLast: Boolean, @SerializedName("is_split") private val isSplit: Boolean = false) : ErrorResult()
