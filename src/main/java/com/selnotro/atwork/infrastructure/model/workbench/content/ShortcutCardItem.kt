package com.selnotro.atwork.infrastructure.model.workbench.content

import com.google.gson.annotations.SerializedName

/** One shortcut of a shortcut card: icon, name and what tapping it opens. */
class ShortcutCardItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("event_type") var eventType: String? = null,
    @SerializedName("event_value") var eventValue: String? = null
)
