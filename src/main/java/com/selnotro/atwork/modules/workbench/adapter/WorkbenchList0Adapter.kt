/*
 * Binds each WorkbenchContentItem to a WorkbenchListCard0ItemView built in code, full width and as
 * tall as its content.
 */
package com.selnotro.atwork.modules.workbench.adapter

import android.view.ViewGroup
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentItem
import com.selnotro.atwork.modules.workbench.component.WorkbenchListCard0ItemView

/** The rows of a list card (kind 0): title, source and time each. */
class WorkbenchList0Adapter(items: List<WorkbenchContentItem>) : BaseQuickAdapter<WorkbenchContentItem, BaseViewHolder>(items) {

    /**
     * Uses no layout file: the row view is made directly and given to the holder.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = WorkbenchListCard0ItemView(parent.context)
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(itemView)
    }

    /**
     * The cast holds because onCreateDefViewHolder gives every holder this view.
     */
    override fun convert(helper: BaseViewHolder, item: WorkbenchContentItem) {
        (helper.itemView as WorkbenchListCard0ItemView).bindItem(item)
    }
}
