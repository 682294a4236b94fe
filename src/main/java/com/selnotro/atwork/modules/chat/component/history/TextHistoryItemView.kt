/*
 * Shows a text message as a history row: the message text in tvContent and the time from the base
 * class. Child views are looked up once and cached by id.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage

import java.util.HashMap

class TextHistoryItemView : BasicHistoryItemView {

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_hsitory_text_view, this)
    }

    override fun getTimeView(): TextView {
        return getCachedView(R.id.tvTime) as TextView
    }

    /**
     * Only a TextChatMessage sets tvContent. The adapter also routes unknown message types here,
     * and those show only the time.
     */
    override fun bindMessage(message: ChatPostMessage) {
        super.bindMessage(message)
        if (message is TextChatMessage) {

            (getCachedView(R.id.tvContent) as TextView).text = message.text
        }
    }

    /**
     * Creates the cache map on first use and stores each findViewById result. A missing view is
     * stored as null and looked up again on the next call.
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
