/*
 * Shows the current organisation's workbench as a vertical list of cards and fetches it from the
 * server when the view is created. The result and any banner advertisements arrive on the main
 * thread. The fragment then stores the workbench and the built cards in workbenchManager, lets it
 * refresh, and tells the adapter to redraw. The adapter reads the list object that visibleItems
 * returned when the fragment was made, so it shows whatever that list holds at redraw.
 */
package com.selnotro.atwork.modules.workbench.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchBannerCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchListCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.query.WorkbenchQueryResult
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.modules.workbench.adapter.WorkbenchCardAdapter
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardManagerHolder
import com.selnotro.atwork.workbench.state.WorkbenchManager

/**
 * The main screen's workbench tab: the current organisation's workbench cards that the user
 * sees (see [WorkbenchManager]), fetched from the server.
 */
class WorkbenchFragment : Fragment() {

    val workbenchManager = WorkbenchManager()

    private val adapter = WorkbenchCardAdapter(workbenchManager.visibleItems)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshWorkbenchRemote()
    }

    fun refreshWorkbenchRemote() {
        // requireContext throws if the fragment is not attached, so call this only while it is;
        // the listener runs on the main thread.
        WorkbenchCardManagerHolder.queryWorkbenchRemote(AppSettings2.getInstance().getCurrentOrgCode(requireContext())) { result, advertisements ->
            val workbench = result?.workbench
            // A failed fetch (null workbench) keeps the cards already shown, and a reply that
            // arrives after the fragment has left its activity is dropped.
            if (null != workbench && isAdded) {
                workbenchManager.workbench = workbench
                // Cards are set before refresh so the manager works from this fetch's cards.
                workbenchManager.allItems = buildCards(result, advertisements)
                workbenchManager.refresh()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** The cards of the kinds that have a view, in the workbench's order. */
    private fun buildCards(result: WorkbenchQueryResult, advertisements: List<AdvertisementConfig>?): ArrayList<WorkbenchCard> {
        val cards = ArrayList<WorkbenchCard>()
        // A null card list yields no cards. Example: definitions typed BANNER, LIST_1, LIST_0 give
        // a banner card and then a list card; LIST_1 is skipped because it has no view here.
        result.cards?.forEach { definition ->
            when (WorkbenchCardType.parse(definition.type)) {
                // The banner gets the advertisements, which may be null, and detail data keyed by
                // its definition's id; the list card gets empty detail data.
                WorkbenchCardType.BANNER -> cards.add(WorkbenchBannerCard().apply { bindCardDetail(advertisements, definition, WorkbenchCardDetailData(definition.id)) })
                WorkbenchCardType.LIST_0 -> cards.add(WorkbenchListCard().apply { bindCardData(definition, WorkbenchCardDetailData()) })
                else -> {}
            }
        }
        return cards
    }
}
