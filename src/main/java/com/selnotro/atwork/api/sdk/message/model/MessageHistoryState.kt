/*
 * Collects the outcome of a message history fetch: the network response, the messages it yielded,
 * a total count and whether paging is finished. Every field is filled in by the caller through its
 * setter.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

class MessageHistoryState {
    private var response: NetResponse? = null
    /**
     * Starts as an empty list, so getMessages returns a non-null empty list until setMessages
     * replaces it.
     */
    private var messages:List<ChatPostMessage> = ArrayList()
    private var total = 0
    /**
     * Paging counts as not finished until setFinished(true) is called.
     */
    private var finished = false

    fun getResponse(): NetResponse? {
        return response
    }

    fun getMessages(): List<ChatPostMessage> {
        return messages
    }

    fun getTotal(): Int {
        return total
    }

    fun isFinished(): Boolean {
        return finished
    }

    fun setResponse(response: NetResponse?){
        this.response = response
    }

    fun setMessages(messages:List<ChatPostMessage>){
        this.messages = messages
    }

    fun setTotal(total: Int){
        this.total = total
    }

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }
}
