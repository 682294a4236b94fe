/*
 * Lists sessions using one SessionItemView per row, held by the nested holder. convert passes each
 * Session to refresh on that view.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.SessionItemView

class SessionsCollectAdapter(dataList: MutableList<Session>) : BaseQuickAdapter<Session, SessionsCollectAdapter.CollectSessionItemViewHolder>(dataList) {
    override fun convert(helper: CollectSessionItemViewHolder, item: Session) {
        helper.sessionItemView.refresh(item)
    }

    /**
     * There is only one row kind, so viewType is ignored and every holder gets a new
     * SessionItemView.
     */
    override fun onCreateDefViewHolder(group: ViewGroup, viewType: Int): CollectSessionItemViewHolder? {
        val sessionItemView = SessionItemView(mContext)
        return CollectSessionItemViewHolder(sessionItemView)
    }


    class CollectSessionItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val sessionItemView:SessionItemView

        init {
            // The cast throws unless the holder is given a SessionItemView, which is what
            // onCreateDefViewHolder always passes.
            sessionItemView = itemView as SessionItemView
        }
    }
}
