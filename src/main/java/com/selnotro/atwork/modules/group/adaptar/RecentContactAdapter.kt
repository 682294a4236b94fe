/*
 * Shows ShowListItem entries as ContactListItemView rows in a recycler list. onCreateDefViewHolder
 * wraps a new ContactListItemView in a ContactItemViewHolder, and convert sets that view's
 * selection mode from the adapter's selectable flag before binding each item.
 */
package com.selnotro.atwork.modules.group.adaptar

import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.contact.component.ContactListItemView

class RecentContactAdapter @JvmOverloads constructor(sessionList: List<ShowListItem>) : BaseQuickAdapter<ShowListItem, RecentContactAdapter.ContactItemViewHolder>(sessionList) {


    var selectable : Boolean = true

    override fun convert(helper: ContactItemViewHolder?, item: ShowListItem?) {
        // The view gets the negation of selectable, so with the default true it receives
        // setSelectedMode(false).
        helper?.contactView?.setSelectedMode(!selectable)

        helper?.contactView?.bind(item)
    }



    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): ContactItemViewHolder {
        val  contactViewHolder: ContactItemViewHolder = ContactItemViewHolder(ContactListItemView(mContext))
        return contactViewHolder
    }

    class  ContactItemViewHolder (view: View): BaseViewHolder(view) {
        /**
         * This cast holds because onCreateDefViewHolder only builds holders around a
         * ContactListItemView; any other view would throw ClassCastException.
         */
        val contactView: ContactListItemView = view as ContactListItemView
    }



}
