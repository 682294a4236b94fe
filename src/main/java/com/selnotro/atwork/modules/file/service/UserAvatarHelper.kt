package com.selnotro.atwork.modules.file.service

import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.velbevan.newland.workplus.R

/**
 * The chat with oneself is the file assistant: files sent there reach one's other devices. It
 * shows as the assistant, and its messages have no reader but the sender.
 */
object UserAvatarHelper {

    private fun isSelf(userId: String?) = !userId.isNullOrEmpty() && User.isLoginUser(BaseApplicationLike.baseContext, userId)

    private fun bindAssistant(imageView: ImageView, textView: TextView) {
        imageView.setImageResource(R.mipmap.icon_file_assistant)
        textView.setText(R.string.file_assistant)
    }

    /** A message of the chat with oneself: read status, undo and the voice modes don't apply. */
    fun isMessageRestricted(message: ChatPostMessage) = isSelf(message.from) && isSelf(message.to)

    object Companion {
        /** Binds the chat with oneself as the assistant; false for any other session. */
        @JvmStatic
        fun bindView(imageView: ImageView, textView: TextView, session: Session): Boolean {
            if (SessionType.User != session.type || !isSelf(session.identifier)) return false
            bindAssistant(imageView, textView)
            return true
        }
    }

    object UserAvatarBinder {
        /** Binds the login user as the assistant; false for anyone else. */
        @JvmStatic
        fun bind(imageView: ImageView, textView: TextView, user: User): Boolean {
            if (!isSelf(user.userId)) return false
            bindAssistant(imageView, textView)
            return true
        }
    }
}
