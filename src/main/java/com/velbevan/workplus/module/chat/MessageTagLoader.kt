package com.velbevan.workplus.module.chat

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.selnotro.atwork.infrastructure.model.app.App
import com.velbevan.db.service.repository.MessageTagsRepository
import com.w6s.module.MessageTags

/**
 * Loads the message tags that the app keeps for its messages.
 */
class MessageTagLoader(context: Context, private val app: App) : AsyncTaskLoader<List<MessageTags>>(context) {

    override fun loadInBackground(): List<MessageTags> {
        return MessageTagsRepository.getInstance().getMessageTags(app)
    }
}
