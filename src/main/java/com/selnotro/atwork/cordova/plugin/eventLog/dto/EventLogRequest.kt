package com.selnotro.atwork.cordova.plugin.eventLog.dto

import com.google.gson.annotations.SerializedName

/**
 * Arguments of getEventLogs: the log type, and the begin-time bounds in milliseconds (0 leaves a
 * side open).
 */
class EventLogRequest(
    @SerializedName("type") private val type: String? = null,
    @SerializedName("from") private val from: Long = 0,
    @SerializedName("to") private val to: Long = 0
) {
    fun getType(): String = type ?: ""

    fun getFrom(): Long = from

    fun getTo(): Long = to

    fun isValid(): Boolean = !type.isNullOrBlank()
}
