/*
 * Route action that packs the messages to forward, the send mode, a flag saying whether a
 * discussion must be created, and a max limit. buildIntent passes the action itself to
 * TransferMessageActivity. mode and setChatPostMessages are aliases for sendMode and setMessages.
 * In the parcel the mode goes first by enum name, then a list-present flag, the count and each
 * message serialized, then the flag and max, and createFromParcel reads them back in that order.
 */
package com.selnotro.atwork.modules.group.module

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity

/**
 * 消息转发和创建分享所要依赖的 action
 *
 */
data class TransferMessageControlAction(var sendMode: TransferMessageMode = TransferMessageMode.FORWARD,
                                        var sendMessageList: List<ChatPostMessage>? = null,
                                        val isNeedCreateDiscussion: Boolean = false,
                                        override var max: Int = -1) : SelectToHandleAction(max) {


    /** The send mode, as the forwarding callers name it. */
    var mode: TransferMessageMode
        get() = sendMode
        set(value) { sendMode = value }

    /**
     * Replaces the list reference as given; the list is not copied.
     */
    fun setMessages(messages: List<ChatPostMessage>) {
        sendMessageList = messages
    }

    /** setMessages as the picture viewer names it. */
    fun setChatPostMessages(messages: List<ChatPostMessage>) = setMessages(messages)

    /**
     * The activity receives this whole action, so the mode, messages and flags set beforehand
     * travel with the intent.
     */
    override fun buildIntent(context: Context): Intent {
        return TransferMessageActivity.getIntent(context, this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored by constant name, so createFromParcel's valueOf throws IllegalArgumentException
        // if the name is not a TransferMessageMode constant.
        dest.writeString(sendMode.name)
        if (sendMessageList != null) {
            dest.writeInt(1)

            dest.writeInt(sendMessageList!!.size)

            sendMessageList?.forEach {
                // Each message goes through Java serialization rather than Parcelable and is cast
                // back to ChatPostMessage when read.
                dest.writeSerializable(it)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isNeedCreateDiscussion) 1 else 0)
        // max is written last, so it must stay the last value read in createFromParcel.
        dest.writeInt(max)
    }

    companion object CREATOR : Parcelable.Creator<TransferMessageControlAction> {
        override fun createFromParcel(parcel: Parcel): TransferMessageControlAction {
            val sendMode = TransferMessageMode.valueOf(parcel.readString())


            val hasList = parcel.readInt()

            var sendMessageList: MutableList<ChatPostMessage>?

            if (hasList != 0) {
                sendMessageList = mutableListOf()

                var listSize = parcel.readInt()

                // Counts down from the written size, reading one serialized message per pass.
                while (listSize != 0) {
                    sendMessageList.add(parcel.readSerializable() as ChatPostMessage)
                    listSize--
                }
            } else {
                sendMessageList = null
            }

            val isNeedCreateDiscussion = parcel.readInt() != 0
            val max = parcel.readInt()

            // As a data class, equals, hashCode and copy use exactly these four constructor
            // values.
            return TransferMessageControlAction(sendMode, sendMessageList, isNeedCreateDiscussion, max)
        }

        override fun newArray(size: Int): Array<TransferMessageControlAction?> {
            return arrayOfNulls(size)
        }
    }
}
