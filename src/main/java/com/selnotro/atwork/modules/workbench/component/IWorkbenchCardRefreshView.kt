package com.selnotro.atwork.modules.workbench.component

import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard

/** A workbench card's view: the card it shows, its view type, and how it redraws from the card. */
interface IWorkbenchCardRefreshView<T : WorkbenchCard> {

    var workbenchCard: T

    fun getViewType(): Int

    /** Shows the card and fetches what it needs. */
    fun refresh(workbenchCard: T)

    /** Redraws from the card as it stands. */
    fun refreshView(workbenchCard: T)
}
