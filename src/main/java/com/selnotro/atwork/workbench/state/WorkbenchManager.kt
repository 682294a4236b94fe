/*
 * Splits one workbench's cards into visible and hidden lists using shown and hidden card ids
 * stored per organization code and workbench id. Callers must set workbench and allItems first and
 * then call refresh. refresh rebuilds both derived lists from scratch and leaves allItems
 * unchanged.
 */
package com.selnotro.atwork.workbench.state

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.workbench.Workbench
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.shared.WorkbenchPrefs

/**
 * 内部三个集合:
 * 1、 全部数据： [allItems]
 * 2、 当前可见数据： [visibleItems]
 * 3、 当前隐藏数据： [hiddenItems]
 */
class WorkbenchManager {

    lateinit var workbench: Workbench

    var allItems: ArrayList<WorkbenchCard> = arrayListOf()

    val visibleItems: ArrayList<WorkbenchCard> = arrayListOf()

    val hiddenItems: ArrayList<WorkbenchCard> = arrayListOf()


    /**
     * The checks apply in a fixed order. A non-hideable card always shows. Next, a stored shown id
     * beats a stored hidden id. With neither id stored, the card's default applies. Ids are
     * compared in their string form.
     */
    private fun shouldShow(card: WorkbenchCard, shownIds: List<String>?, hiddenIds: List<String>?): Boolean {
        if (!card.isHideable) {
            return true
        }
        if (shownIds != null && shownIds.contains(card.id.toString())) {
            return true
        }
        if (hiddenIds != null && hiddenIds.contains(card.id.toString())) {
            return false
        }
        return card.isShowByDefault
    }


    /**
     * Throws if workbench is still uninitialized. Each card goes into exactly one of the two
     * lists, in allItems order.
     */
    fun refresh() {
        val context = BaseApplicationLike.baseContext
        val hiddenIds = WorkbenchPrefs.getInstance().getHiddenCardIds(context, workbench.orgCode, workbench.id)
        val shownIds = WorkbenchPrefs.getInstance().getShownCardIds(context, workbench.orgCode, workbench.id)

        visibleItems.clear()
        hiddenItems.clear()
        this.allItems.forEach {
            if (shouldShow(it, shownIds, hiddenIds)) {
                visibleItems.add(it)
            } else {
                hiddenItems.add(it)
            }
        }
    }
}
