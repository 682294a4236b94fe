/*
 * Holds one history row and exposes its BasicHistoryItemView, so the adapter can bind messages
 * without calling findViewById.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.chat.component.history.BasicHistoryItemView

class MessageHistoryItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val historyItemView: BasicHistoryItemView

    init {
        // The cast throws if the row view is not a BasicHistoryItemView.
        this.historyItemView = itemView as BasicHistoryItemView
    }
}
