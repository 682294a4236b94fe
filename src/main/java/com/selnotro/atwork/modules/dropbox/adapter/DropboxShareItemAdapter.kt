/*
 * Shows a ShareTimeLineList of ShareItem rows as two row kinds. getDefItemViewType gives type 0 to
 * time line items and type 1 to all others. onCreateDefViewHolder builds a DropboxTimelineItemView
 * or a DropboxShareItem to match that type. convert then fills the row by checking the class of
 * the view it holds, not the type.
 */
package com.selnotro.atwork.modules.dropbox.adapter

import android.view.ViewGroup
import android.widget.LinearLayout

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem
import com.selnotro.atwork.modules.dropbox.component.DropboxShareItem
import com.selnotro.atwork.modules.dropbox.component.DropboxTimelineItemView
import com.selnotro.atwork.modules.dropbox.route.ShareTimeLineList

class DropboxShareItemAdapter(list: ShareTimeLineList<ShareItem>): BaseQuickAdapter<ShareItem, ShareItemHolder>(list) {

    override fun convert(holder: ShareItemHolder?, item: ShareItem) {
        // A time line row gets only item.timeLine. Any view that is not a DropboxShareItem is cast
        // to DropboxTimelineItemView.
        if (holder?.shareItemView is DropboxShareItem) {
            (holder.shareItemView as DropboxShareItem).setShareItem(item)

        } else {
            (holder?.shareItemView as DropboxTimelineItemView).setTimeLine(item.timeLine)

        }
    }

    // view type 1 shows a share item, any other type a time line header
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): ShareItemHolder {
        var view:  LinearLayout

        if (1 == viewType) {
            view = DropboxShareItem(mContext)

        } else {
            view = DropboxTimelineItemView(mContext)
        }

        return ShareItemHolder(view)
    }

    override fun getDefItemViewType(position: Int): Int {
        // The !! throws if there is no item at this position.
        val item = getItem(position)!!
        if (item.isTimeLineItem) {
            return 0
        }

        return 1
    }
}
