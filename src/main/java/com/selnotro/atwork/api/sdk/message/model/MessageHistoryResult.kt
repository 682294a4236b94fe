package com.selnotro.atwork.api.sdk.message.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One page of a conversation's history: the raw messages and how many there are in all.
 */
class MessageHistoryResult(
    @SerializedName("total") var total: Int = 0,
    @SerializedName("messages") var messages: List<JsonObject>? = null
)
