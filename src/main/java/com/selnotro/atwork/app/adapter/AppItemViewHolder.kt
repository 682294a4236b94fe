/*
 * Holds a draggable list item whose root view must be an AppItemCommonView. The cast throws for
 * any other view type.
 */
package com.selnotro.atwork.app.adapter

import android.view.View
import com.selnotro.atwork.modules.app.component.AppItemCommonView
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder

class AppItemViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView) {
    val appItemView: AppItemCommonView = itemView as AppItemCommonView
}
