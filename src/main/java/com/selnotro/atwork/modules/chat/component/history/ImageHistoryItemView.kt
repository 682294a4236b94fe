/*
 * Shows a still-image message as a history row. The time is set by the base class and the image by
 * ImageChatHelper.showImage. Child views are cached by id.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.utils.ImageChatHelper

import java.util.HashMap

class ImageHistoryItemView : BasicHistoryItemView {

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    /**
     * Inflates the image row layout into this view. The base constructor calls it, so it runs
     * before this class's fields are initialised.
     */
    override fun inflateView(context: Context) {

        LayoutInflater.from(context).inflate(R.layout.item_message_hsitory_image_view, this)
    }

    override fun getTimeView(): TextView {
        return getCachedView(R.id.tvTime) as TextView
    }

    /**
     * Only an ImageChatMessage fills the image view. Other message types get only the time.
     */
    override fun bindMessage(message: ChatPostMessage) {
        super.bindMessage(message)
        if(message is ImageChatMessage) {
            ImageChatHelper.showImage(message, getCachedView(R.id.ivImage) as ImageView?)
        }
    }

    /**
     * Creates the map on first call and caches each found view. Null lookups are stored but still
     * count as misses, so a missing id is searched each time.
     */
    private fun getCachedView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }

        return view
    }
}
