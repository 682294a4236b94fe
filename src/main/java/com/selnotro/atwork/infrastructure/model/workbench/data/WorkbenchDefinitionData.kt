package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName

/** A card as the workbench definition lists it: its id, kind, name and display rules. */
class WorkbenchDefinitionData(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("org_code") var orgCode: String? = null,
    @SerializedName("hideable") var hideable: Boolean = true,
    @SerializedName("show_by_default") var showByDefault: Boolean = true,
    @SerializedName("max_show_count") var maxShowCount: Int = 5
)
