/*
 * Wraps one adapter row and exposes its itemView as shareItemView.
 */
package com.selnotro.atwork.modules.dropbox.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.dropbox.component.DropboxShareItem
import com.selnotro.atwork.modules.dropbox.component.DropboxTimelineItemView

class ShareItemHolder(itemView: View):  BaseViewHolder(itemView) {

    val shareItemView: View
        get() {
            if (itemView is DropboxShareItem) return itemView

            // On every read, a view that is neither of the two row classes fails here with a
            // ClassCastException.
            return itemView as DropboxTimelineItemView
        }


}
