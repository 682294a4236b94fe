/*
 * Holds one entry for the personal workbench add list: an optional name, an optional card and a
 * mutable visible flag. The id is the card's id, or a random long when there is no card.
 */
package com.selnotro.atwork.workbench.state

import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.utils.StringUtils

import java.util.Random

/**
 * 个人工作台添加可见的 item
 */
class WorkbenchState(name: String? = null, workbench: WorkbenchCard? = null, visible: Boolean = true) : Any() {

    /**
     * 标题-显示名字
     */
    val name: String? = name

    /**
     * 工作台卡片显示的信息
     */
    val workbench: WorkbenchCard? = workbench

    /**
     * 当前该工作台是否显示
     */
    var visible: Boolean = visible


    /**
     * 该工作台id
     */
    val id: Long = workbench?.id ?: Random().nextLong()

    /**
     * True only when name is not blank according to StringUtils.isBlank.
     */
    fun hasName(): Boolean {
        return !StringUtils.isBlank(name)
    }
}
