/*
 * Shows a list of workbench cards, choosing each row's view from its card's type: the banner view
 * for BANNER cards and the list-card view for every other type. The view type is the card type's
 * hash, which onCreateViewHolder compares against BANNER's hash, and binding casts the card to the
 * class its view takes.
 */
package com.selnotro.atwork.modules.workbench.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchBannerCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchListCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.modules.workbench.component.WorkbenchBannerCardView
import com.selnotro.atwork.modules.workbench.component.WorkbenchListCard0View

/** The workbench's cards, each by the view of its kind: banner cards and list cards (kind 0). */
class WorkbenchCardAdapter(private val cards: List<WorkbenchCard>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Equal types give equal hashes, so RecyclerView reuses a holder only for cards of the same
     * type.
     */
    override fun getItemViewType(position: Int): Int = cards[position].type.hashCode()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (WorkbenchCardType.BANNER.hashCode() == viewType) WorkbenchBannerCardView(parent.context) else WorkbenchListCard0View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Anonymous subclass because ViewHolder is abstract; the view itself is all the holder
        // carries.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A card that is not a banner must be a WorkbenchListCard, or the cast fails.
        when (val view = holder.itemView) {
            is WorkbenchBannerCardView -> view.refresh(cards[position] as WorkbenchBannerCard)
            is WorkbenchListCard0View -> view.refresh(cards[position] as WorkbenchListCard)
        }
    }

    override fun getItemCount(): Int = cards.size
}
