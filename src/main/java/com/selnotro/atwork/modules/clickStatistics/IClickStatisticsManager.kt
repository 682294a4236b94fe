package com.selnotro.atwork.modules.clickStatistics

import com.selnotro.atwork.infrastructure.model.clickStatistics.ClickEvent
import com.selnotro.atwork.infrastructure.model.clickStatistics.Type

/**
 * Counts the user's clicks on apps and entries, by type.
 */
interface IClickStatisticsManager {

    fun getClickEvents(type: Type): List<ClickEvent>

    fun clear()

    fun updateClick(id: String, type: Type)
}
