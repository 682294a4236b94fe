/*
 * Inflates one list row into itself and fills its title, source and time from a
 * WorkbenchContentItem, hiding the source and time when their strings are empty.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentItem
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.ViewUtils
import kotlinx.android.synthetic.main.component_workbench_item_list_0.view.*

class WorkbenchListCard0ItemView : RelativeLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the row's views to this layout, which lets the
        // synthetic tvTitle, tvSource and tvTime references resolve in bindItem.
        LayoutInflater.from(context).inflate(R.layout.component_workbench_item_list_0, this)

    }

    fun bindItem(workbenchListItem: WorkbenchContentItem) {

        tvTitle.text = workbenchListItem.title

        tvSource.text = workbenchListItem.source
        ViewUtils.setVisible(tvSource, !StringUtils.isEmpty(workbenchListItem.source))

        // Both branches set visibility, so a reused row bound to an item without a time does not
        // keep a time shown earlier.
        if (StringUtils.isEmpty(workbenchListItem.time)){
            tvTime.visibility = View.GONE
        }else {
            tvTime.text = workbenchListItem.time
            tvTime.visibility = View.VISIBLE
        }
    }

}
