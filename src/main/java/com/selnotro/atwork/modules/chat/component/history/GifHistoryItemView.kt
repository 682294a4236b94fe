/*
 * Shows a GIF image message as a history row, with the time, through ImageChatHelper.showGif. The
 * ivGif and ivTagGif child views are found once and kept in viewCache.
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

import pl.droidsonroids.gif.GifImageView

class GifHistoryItemView : BasicHistoryItemView {

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_hsitory_gif_view, this)
    }

    override fun getTimeView(): TextView {
        return getCachedView(R.id.tvTime) as TextView
    }

    override fun bindMessage(message: ChatPostMessage) {
        super.bindMessage(message)
        if (message is ImageChatMessage) {

            (getCachedView(R.id.ivGif) as GifImageView).tag = message.deliveryId

            // ivTagGif is cast to a nullable type, so showGif is still called even if the layout
            // has no such view.
            ImageChatHelper.showGif(context, getCachedView(R.id.ivGif) as GifImageView, getCachedView(R.id.ivTagGif) as ImageView?, message)
        }
    }

    /**
     * Looks each id up with findViewById only once and keeps the result in the map. A null result
     * does not count as a hit, so a missing id is searched again.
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
