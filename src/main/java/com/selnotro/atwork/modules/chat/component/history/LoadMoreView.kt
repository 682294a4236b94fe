package com.selnotro.atwork.modules.chat.component.history

import android.view.View
import com.velbevan.newland.workplus.R

/**
 * The footer row of a history list that loads page by page: "loading" while the next page is
 * asked for, a retry line when it could not be had, "no more messages" after the last page, and
 * nothing in between.
 */
class LoadMoreView {

    var loadMoreStatus = STATUS_DEFAULT

    fun getLayoutId(): Int = R.layout.view_history_load_more

    /** Shows the line of the current status in the footer row. */
    fun convert(itemView: View) {
        itemView.findViewById<View>(R.id.load_more_loading_view).visibility = visibleAt(STATUS_LOADING)
        itemView.findViewById<View>(R.id.load_more_load_fail_view).visibility = visibleAt(STATUS_FAIL)
        itemView.findViewById<View>(R.id.load_more_load_end_view).visibility = visibleAt(STATUS_END)
    }

    private fun visibleAt(status: Int): Int = if (status == loadMoreStatus) View.VISIBLE else View.GONE

    companion object {
        const val STATUS_DEFAULT = 1
        const val STATUS_LOADING = 2
        const val STATUS_FAIL = 3
        const val STATUS_END = 4
    }
}
