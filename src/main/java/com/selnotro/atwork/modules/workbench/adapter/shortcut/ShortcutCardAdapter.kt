/*
 * Shows placeholder skeleton rows for a shortcut workbench card. The caller sets how many rows to
 * show and which card type they belong to. Each row inflates the skeleton layout and only switches
 * its title on or off by that type. The setters just store values, which RecyclerView reads
 * through getItemCount and onBindViewHolder.
 */
package com.selnotro.atwork.modules.workbench.adapter.shortcut

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType

class ShortcutCardAdapter : RecyclerView.Adapter<ShortcutCardAdapter.ShortcutCardViewHolder>() {

    /**
     * Row count reported to RecyclerView; it starts at 0, so no rows appear until setItemCount is
     * called.
     */
    private var itemCount = 0
    private var cardType: WorkbenchCardType = WorkbenchCardType.SHORTCUT_0

    override fun getItemCount(): Int {
        return itemCount
    }

    override fun onBindViewHolder(holder: ShortcutCardViewHolder, position: Int) {
        // SHORTCUT_0 cards have no item title
        if (WorkbenchCardType.SHORTCUT_0 == cardType){
            holder.titleView.visibility = View.GONE
        }else{
            holder.titleView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_workbench_item_shortcut_card_skeleton, parent, false)
        return ShortcutCardViewHolder(view)
    }

    fun setItemCount(count: Int){
        this.itemCount = count
    }

    fun setCardType(type: WorkbenchCardType){
        this.cardType = type
    }

    /**
     * Keeps only the title view, the one skeleton part whose visibility depends on the card type.
     */
    class ShortcutCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvCardItemTitle)
    }
}
