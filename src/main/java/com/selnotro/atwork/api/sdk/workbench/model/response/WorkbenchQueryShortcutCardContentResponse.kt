/*
 * Gson model for a shortcut card content reply, where "result" wraps an "items" list of
 * ShortcutCardItem. Callers must check both getResult and getItems for null.
 */
package com.selnotro.atwork.api.sdk.workbench.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.workbench.content.ShortcutCardItem
import com.google.gson.annotations.SerializedName

/**
 * 查询工作台内容, 如果是说明, 条目列表
 */
data class WorkbenchQueryShortcutCardContentResponse(
    @SerializedName("result")
    private var result: WorkbenchQueryShortcutCardContentResponseResult? = null
) :
    BasicResponseJSON() {

    fun getResult(): WorkbenchQueryShortcutCardContentResponseResult? {
        return result
    }

    /**
     * Matches the "result" object. A missing "items" field gives a null list, not an empty one.
     */
    data class WorkbenchQueryShortcutCardContentResponseResult(
        @SerializedName("items")
        private var items: List<ShortcutCardItem>?
    ) {
        fun getItems(): List<ShortcutCardItem>? {
            return items
        }
    }
}
