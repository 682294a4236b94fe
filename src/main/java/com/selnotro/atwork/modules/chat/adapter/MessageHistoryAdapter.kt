/*
 * Lists chat messages in history rows, with one row view class for each kind of message.
 * getDefItemViewType maps each message to a number from 0 to 6, or -1. onCreateDefViewHolder turns
 * that number into the matching BasicHistoryItemView subclass and wraps it in a
 * MessageHistoryItemViewHolder. convert then passes each message to that view's bindMessage. The
 * two when blocks must keep the same number for each row kind.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.component.history.ArticleHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.BasicHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.FileHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.GifHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.ImageHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.MicroVideoHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.TextHistoryItemView
import com.selnotro.atwork.modules.chat.component.history.VoiceHistoryItemView

class MessageHistoryAdapter(dataList: MutableList<ChatPostMessage>) : BaseQuickAdapter<ChatPostMessage, MessageHistoryItemViewHolder>(dataList) {

    /**
     * Each row view casts the message to its own type, so a message bound to the wrong view class
     * gets only its time shown.
     */
    override fun convert(helper: MessageHistoryItemViewHolder, item: ChatPostMessage) {
        helper.historyItemView.bindMessage(item)
    }

    /**
     * Any number outside 0..6, including the -1 for unknown messages, falls to the else branch and
     * gets a TextHistoryItemView.
     */
    override fun onCreateDefViewHolder(group: ViewGroup, viewType: Int): MessageHistoryItemViewHolder? {
        val view: BasicHistoryItemView = when(viewType) {
            0 -> ArticleHistoryItemView(mContext)
            1 -> FileHistoryItemView(mContext)
            2 -> GifHistoryItemView(mContext)
            3 -> ImageHistoryItemView(mContext)
            4 -> MicroVideoHistoryItemView(mContext)
            5 -> TextHistoryItemView(mContext)
            6 -> VoiceHistoryItemView(mContext)
            else -> TextHistoryItemView(mContext)
        }

        return MessageHistoryItemViewHolder(view)
    }

    /**
     * For example, an ImageChatMessage with isGif true gives 2, which builds a GifHistoryItemView,
     * while isGif false gives 3, which builds an ImageHistoryItemView.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)

        return when(item) {
            is ArticleChatMessage -> 0
            is FileTransferChatMessage -> 1
            is ImageChatMessage -> if(item.isGif) 2 else 3
            is MicroVideoChatMessage -> 4
            is VoiceChatMessage -> 6
            is TextChatMessage -> 5
            else -> -1
        }
    }


}
