package com.selnotro.atwork.infrastructure.model.workbench.content

import com.google.gson.annotations.SerializedName

/** A row of a list card: title, subtitle, icon, source, time and what tapping it does. */
class WorkbenchContentItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("sub_title") var subTitle: String? = null,
    @SerializedName("icon_media_id") var iconMediaId: String? = null,
    @SerializedName("icon_url") var iconUrl: String? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("time") var time: String? = null,
    @SerializedName("event_type") var eventType: String? = null,
    @SerializedName("event_value") var eventValue: String? = null
)
