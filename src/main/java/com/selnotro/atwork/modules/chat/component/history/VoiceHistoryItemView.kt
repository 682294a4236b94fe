/*
 * History row for a voice message. inflateView fills this view with the voice history layout,
 * getTimeView gives the base class its time line, and bindMessage adds the duration after the base
 * binding is done.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage

/**
 * History row for a voice message: its length in seconds.
 */
class VoiceHistoryItemView : BasicHistoryItemView {

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_hsitory_voice_view, this)
    }

    override fun getTimeView(): TextView {
        // The view is looked up on every call, not cached.
        return findViewById(R.id.tvTime)
    }

    override fun bindMessage(message: ChatPostMessage) {
        super.bindMessage(message)
        // Other message kinds keep only the base binding; a VoiceChatMessage with a duration of 12
        // shows the number 12 followed by a double quote.
        if (message is VoiceChatMessage) {
            findViewById<TextView>(R.id.tvDuration).text = "${message.duration}\""
        }
    }
}
