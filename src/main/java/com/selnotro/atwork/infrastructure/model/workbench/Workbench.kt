package com.selnotro.atwork.infrastructure.model.workbench

import com.google.gson.annotations.SerializedName

/** An organization's workbench: its id and the organization. */
class Workbench(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("org_code") var orgCode: String? = null,
    @SerializedName("name") var name: String? = null
)
