package com.velbevan.workplus.module.chat

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService
import com.selnotro.atwork.infrastructure.model.app.App
import com.velbevan.db.service.repository.MessageTagsRepository
import com.w6s.module.MessageTags

/**
 * Loads the message tags that the app keeps for its messages, fetched from the server and kept on the device first.
 */
class MessageTagLoader(context: Context, private val app: App) : AsyncTaskLoader<List<MessageTags>>(context) {

    override fun loadInBackground(): List<MessageTags> {
        MessageTagsRepository.getInstance().saveMessageTags(MessageAsyncNetService.queryMessageTags(context, app))
        return MessageTagsRepository.getInstance().getMessageTags(app)
    }
}
