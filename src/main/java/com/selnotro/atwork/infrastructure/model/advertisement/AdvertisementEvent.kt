package com.selnotro.atwork.infrastructure.model.advertisement

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/** That the user did something (clicked) with an advertisement, reported for its statistics. */
class AdvertisementEvent(
    @SerializedName("advertisement_id") var advertisementId: String? = null,
    @SerializedName("ops_type") var opsType: String? = null,
    @SerializedName("time") var time: Long = 0
) {
    companion object {
        @JvmStatic
        fun getGson(): Gson = GsonBuilder().create()
    }
}
