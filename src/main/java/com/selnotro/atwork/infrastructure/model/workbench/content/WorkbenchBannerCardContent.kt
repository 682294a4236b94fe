package com.selnotro.atwork.infrastructure.model.workbench.content

import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig

/** A banner card's content: the advertisements of the card with this id. */
class WorkbenchBannerCardContent(var id: Long = 0) {

    val advertisements: MutableList<AdvertisementConfig> = ArrayList()

    fun getAdvertisementConfigs(): List<AdvertisementConfig> = advertisements
}
