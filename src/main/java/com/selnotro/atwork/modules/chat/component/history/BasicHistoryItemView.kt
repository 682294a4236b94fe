/*
 * Serves as the base for every history row. Each constructor inflates the subclass layout through
 * inflateView. bindMessage fills the time view that the subclass provides with the formatted
 * delivery time.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.utils.DateFormatUtils

abstract class BasicHistoryItemView : RelativeLayout {

    /**
     * inflateView runs inside the superclass constructor, before the subclass's own property
     * initializers. Overrides must therefore not rely on subclass fields.
     */
    constructor(context: Context) : super(context) {
        inflateView(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        inflateView(context)
    }

    abstract fun inflateView(context: Context)

    abstract fun getTimeView(): TextView

    /**
     * Subclasses call this first, then fill their own views only if the message has the type they
     * expect.
     */
    open fun bindMessage(message: ChatPostMessage) {
        getTimeView().text = DateFormatUtils.formatTime(BaseApplicationLike.baseContext, message.deliveryTime)
    }
}
