/*
 * Carries one App across an intent as a Parcelable. writeToParcel stores only the app, and CREATOR
 * reads it back in the same order to rebuild the action.
 */
package com.velbevan.workplus.module.chat.tag

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.app.App

/**
 * What the message history screen shows: the messages of this app.
 */
class MessageHistoryViewAction(val app: App) : Parcelable {

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(app, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MessageHistoryViewAction> = object : Parcelable.Creator<MessageHistoryViewAction> {
            // The !! turns a null read into a NullPointerException.
            override fun createFromParcel(parcel: Parcel): MessageHistoryViewAction =
                MessageHistoryViewAction(parcel.readParcelable(App::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<MessageHistoryViewAction?> = arrayOfNulls(size)
        }
    }
}
