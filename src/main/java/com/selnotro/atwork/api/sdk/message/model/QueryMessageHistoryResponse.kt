/*
 * Gson model of a message history reply whose "result" field maps onto result. getResult returns
 * null when the reply has no "result" field.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class QueryMessageHistoryResponse(
    @SerializedName("result")
    private var result: MessageHistoryResult? = null
) : BasicResponseJSON() {

    fun getResult(): MessageHistoryResult? {
        return result
    }

}
