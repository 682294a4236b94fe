package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard

/**
 * A workbench card with a content view that a loading view stands in for while the card's content
 * is fetched. Subclasses inflate their layout, which holds the content view.
 */
abstract class WorkbenchBasicCardView<T : WorkbenchCard> : LinearLayout, IWorkbenchCardRefreshView<T> {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        orientation = VERTICAL
        inflateLayout(context)
    }

    abstract fun inflateLayout(context: Context)

    abstract fun getContentView(): View

    abstract fun getLoadingView(): View

    /** Fetches the card's content; force fetches even if nothing has changed. */
    open fun refreshContentRemote(force: Boolean = false) {}

    fun startLoading() {
        workbenchCard.isLoading = true
        showLoadingView()
    }

    fun showLoadingView() {
        val loadingView = getLoadingView()
        if (null == loadingView.parent) {
            addView(loadingView)
        }
        getContentView().visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    fun showContentView() {
        workbenchCard.isLoading = false
        getLoadingView().visibility = View.GONE
        getContentView().visibility = View.VISIBLE
    }

    /** A failed fetch leaves only the card's title. */
    fun showErrorView() {
        workbenchCard.isLoading = false
        getLoadingView().visibility = View.GONE
        getContentView().visibility = View.GONE
    }
}
