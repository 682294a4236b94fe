package com.selnotro.atwork.infrastructure.model.workbench.query

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

/** The workbench query's result: the workbench and its cards' definitions. */
class WorkbenchQueryResult(
    @SerializedName("workbench") var workbench: Workbench? = null,
    @SerializedName("cards") var cards: List<WorkbenchDefinitionData>? = null
)
