/*
 * Shows a file-transfer message as a history row: an icon chosen for the file, the file name and
 * the time. Child views are found once and cached in viewCache.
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
import com.selnotro.atwork.modules.file.util.FileIconHelper
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage

import java.util.HashMap

class FileHistoryItemView : BasicHistoryItemView {

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_hsitory_file_view, this)
    }

    override fun getTimeView(): TextView {
        return getCachedView(R.id.tvTime) as TextView
    }

    /**
     * For a FileTransferChatMessage, sets the cover to the icon resource that FileIconHelper picks
     * for this message and sets the title to its name. Any other message type leaves both views
     * unchanged.
     */
    override fun bindMessage(message: ChatPostMessage) {
        super.bindMessage(message)
        if (message is FileTransferChatMessage) {

            (getCachedView(R.id.ivCover) as ImageView).setImageResource(FileIconHelper.getFileIconResId(message))

            (getCachedView(R.id.tvTitle) as TextView).text = message.name
        }
    }

    /**
     * Fills the id-to-view map on first lookup. Missing ids are stored as null and looked up again
     * on each call.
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
