/*
 * Gson model for a workbench content query reply, where "result" wraps an "items" list of
 * WorkbenchContentItem. Either level may be null when the reply omits it.
 */
package com.selnotro.atwork.api.sdk.workbench.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentItem
import com.google.gson.annotations.SerializedName

/**
 * 查询工作台内容, 如果是说明, 条目列表
 */
data class WorkbenchQueryListContentResponse(
    @SerializedName("result")
    private var result: WorkbenchQueryListContentResponseResult? = null
) :
    BasicResponseJSON() {

    fun getResult(): WorkbenchQueryListContentResponseResult? {
        return result
    }

    /**
     * Nested wrapper matching the "result" object. getItems returns null rather than an empty list
     * when "items" is missing.
     */
    data class WorkbenchQueryListContentResponseResult(
        @SerializedName("items")
        private var items: List<WorkbenchContentItem>?
    ) {
        fun getItems(): List<WorkbenchContentItem>? {
            return items
        }
    }
}
