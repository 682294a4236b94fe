/*
 * Shows a workbench list card as a vertical RecyclerView of at most maxShowCount items, switching
 * between a skeleton loading view, the list and an error view. refresh stores the card, draws it
 * from its current content, then asks WorkbenchCardManagerHolder for fresh content, and the
 * callback writes that content into the card and redraws. itemList is shared with the adapter and
 * is rewritten in place on each redraw.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchListCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentEventType
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentItem
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.modules.workbench.adapter.WorkbenchList0Adapter
import com.selnotro.atwork.modules.workbench.component.skeleton.WorkbenchList0CardSkeletonView
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardManagerHolder
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardRouter
import kotlinx.android.synthetic.main.component_workbench_list_card_0.view.*

class WorkbenchListCard0View : WorkbenchBasicCardView<WorkbenchListCard> {
    // Only refresh sets this. The item click handler and refreshContentRemote both read it, so
    // either one running before the first refresh fails on an uninitialized property.
    override lateinit var workbenchCard: WorkbenchListCard

    private lateinit var adapter: WorkbenchList0Adapter

    private val itemList = ArrayList<WorkbenchContentItem>()

    var skeletonView: WorkbenchList0CardSkeletonView? = null

    // initRecyclerView must run before initItemClickListener, because the listener is attached to
    // the adapter that initRecyclerView creates.
    constructor(context: Context) : super(context) {
        initRecyclerView()
        initItemClickListener()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initRecyclerView()
        initItemClickListener()
    }

    private fun initRecyclerView() {
        // The adapter holds this same list, so refreshView only has to change itemList and then
        // notify the adapter.
        adapter = WorkbenchList0Adapter(itemList)
        rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvList.adapter = adapter

    }

    private fun initItemClickListener() {
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val item = itemList[position]
                val eventType = WorkbenchContentEventType.parse(item.eventType)
                // A click on an item with no eventValue does nothing. Otherwise the parsed event
                // type and the card go to the router with the value.
                item.eventValue?.let { event ->
                    WorkbenchCardRouter.route(context, workbenchCard, eventType, event)
                }
            }
        })
    }

    override fun getContentView(): View {
        return rvList
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.component_workbench_list_card_0, this)
    }

    override fun getLoadingView(): View {
        // The skeleton is created on the first request and cached, so later loading states reuse
        // the same view.
        return skeletonView ?: WorkbenchList0CardSkeletonView(context).also {
            skeletonView = it
        }
    }

    override fun getViewType(): Int {
        return WorkbenchCardType.LIST_0.hashCode()
    }

    override fun refresh(workbenchCard: WorkbenchListCard) {
        this.workbenchCard = workbenchCard

        refreshView(workbenchCard)
        refreshContentRemote()
    }

    @Suppress("UNCHECKED_CAST")
    override fun refreshView(workbenchCard: WorkbenchListCard) {
        vWorkbenchCommonTitleView.refreshView(workbenchCard)
        if (workbenchCard.isLoading) {
            showLoadingView()
            return
        }
        showContentView()

        // When the card has no content or no items, the content view is shown but the previous
        // rows stay as they were.
        val listContent = workbenchCard.content as WorkbenchListContent?
        val newList = listContent?.items ?: return

        // Clamps the count to the list size. With maxShowCount 5 and 3 items, 3 rows show. With
        // maxShowCount 3 and 8 items, the first 3 show.
        var showSize = workbenchCard.maxShowCount
        if (showSize > newList.size) {
            showSize = newList.size
        }

        itemList.clear()
        itemList.addAll(newList.subList(0, showSize))

        adapter.notifyDataSetChanged()
    }

    override fun refreshContentRemote(force: Boolean) {
       WorkbenchCardManagerHolder.refreshContentRemote(workbenchCard){ id, card ->
            if(id == workbenchCard.id){
                if(null == card){
                    showErrorView()
                }else{
                    workbenchCard.content = card
                    refreshView(workbenchCard)
                }
            }
       }.also { isRequest->
           if(isRequest){
               startLoading()
           }
       }

    }
}
