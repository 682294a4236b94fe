/*
 * Runs message cloning and counting as Runnables on the DbExecutor pool and returns results
 * through callbacks posted to the main thread. cloneMessages expands a list of chat messages into
 * a large batch of copies and inserts them in one call.
 */
package com.selnotro.atwork.message.clone

import com.velbevan.db.service.repository.MessageRepository
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.CloneUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import thread.pool.DbExecutor
import java.util.UUID

object ChatMessageCloner {

    fun cloneMessages(messageList: List<ChatPostMessage>, finishDb : () -> Unit) {
        DbExecutor.getInstance().execute(CloneMessagesTask(messageList, finishDb))
    }

    fun getMessageCount(chatId: String, getCount : (count: Int) -> Unit) {
        DbExecutor.getInstance().execute(CountMessagesTask(chatId, getCount))
    }


    private class CloneMessagesTask(private val messageList: List<ChatPostMessage>, private val finishDb: () -> Unit) : Runnable {
        override fun run() {

            val completeList = mutableListOf<PostTypeMessage>()

            val beginTime = System.currentTimeMillis()
            // index is the pass number. Each copy made in pass n gets a new deliveryId and a
            // deliveryTime n lower than its source.
            var index = 1
            // an empty source list could never reach the target size
            while (messageList.isNotEmpty() && 10000 > completeList.size) {

                // The size is checked only between whole passes, so the batch can go past 10000.
                // With 3 source messages it stops at 10002, after 3334 passes.
                for (message in messageList) {
                    val cloneMessage = CloneUtil.deepClone(message) as ChatPostMessage
                    cloneMessage.deliveryId = UUID.randomUUID().toString()
                    cloneMessage.deliveryTime = cloneMessage.deliveryTime - index
                    completeList.add(cloneMessage)
                }

                index++
            }

            val doneTime = System.currentTimeMillis()
            LogUtil.logv("cloneMessageBatch clone time ->>>>> ${(doneTime - beginTime)}")

            // All copies are inserted in one batch call on the executor thread. finishDb runs on
            // the main thread only after that call returns.
            MessageRepository.getInstance().batchInsertMessages(completeList)

            BaseApplicationLike.runOnMainThread {
                finishDb?.invoke()
            }
        }

    }

    private class CountMessagesTask(private val chatId: String, private val getCount : (count: Int) -> Unit) : Runnable {
        override fun run() {

            // The count is queried on the executor thread and handed to getCount on the main
            // thread.
            val count = MessageRepository.getInstance().queryMessageCount(chatId)

            BaseApplicationLike.runOnMainThread {
                getCount?.invoke(count)
            }
        }

    }


}
