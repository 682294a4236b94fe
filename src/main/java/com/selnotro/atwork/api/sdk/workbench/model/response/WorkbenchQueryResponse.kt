/*
 * Gson model of a workbench query reply, mapping its "result" field onto a WorkbenchQueryResult.
 */
package com.selnotro.atwork.api.sdk.workbench.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.workbench.query.WorkbenchQueryResult
import com.google.gson.annotations.SerializedName

data class WorkbenchQueryResponse(
    @SerializedName("result")
    private var workbenchQueryResult: WorkbenchQueryResult?
) :
    BasicResponseJSON() {

    fun getResult(): WorkbenchQueryResult? {
        return workbenchQueryResult
    }

    /**
     * Lets callers test for a parsed result before calling getResult, which returns null when
     * "result" was absent.
     */
    fun hasResult(): Boolean {
        return workbenchQueryResult != null
    }

}
