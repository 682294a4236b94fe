/*
 * Holds a search configuration and converts it to and from an Android Parcel. writeToParcel writes
 * contents, searchAction, selectToHandleAction and enabled in that order, and
 * NewSearchControlActionCreator reads them back in the same order, so a change to one side must be
 * mirrored on the other.
 */
package com.selnotro.atwork.modules.search.model

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.modules.group.module.SelectToHandleAction

class NewSearchControlAction(
    var contents: Array<SearchContent>? = null,
    var searchAction: SearchAction = SearchAction.DEFAULT,
    var selectToHandleAction: SelectToHandleAction? = null,
    var enabled: Boolean = false
) : Parcelable {

    /** The tabs to search, in the order given. */
    @JvmName("setContentsOf")
    fun setContents(vararg contents: SearchContent) {
        // Copies the vararg into a new array, so contents stays non-null even when no tabs are
        // passed.
        this.contents = arrayOf(*contents)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Contents go out as a presence flag, then the count, then each enum name; two tabs give
        // 1, 2, name, name, and null gives a lone 0.
        contents?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                parcel.writeString(it.name)
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(searchAction.name)
        parcel.writeParcelable(selectToHandleAction, flags)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewSearchControlAction>
                = NewSearchControlActionCreator()
    }

    class NewSearchControlActionCreator: Parcelable.Creator<NewSearchControlAction> {
        override fun createFromParcel(parcel: Parcel): NewSearchControlAction {
            // a leading 0 marks a missing contents array
            val contents: Array<SearchContent>? = parcel.readInt()
                .takeIf { it != 0 }
                ?.run {
                    val contentSize = parcel.readInt()
                    Array(contentSize) {
                        // valueOf throws if a written name no longer matches any SearchContent
                        // constant.
                        return@Array SearchContent.valueOf(parcel.readString()!!)
                    }
                }

            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order.
            return NewSearchControlAction(
                contents,
                SearchAction.valueOf(parcel.readString()!!),
                parcel.readParcelable(NewSearchControlAction::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NewSearchControlAction?> {
            return arrayOfNulls(size)
        }
    }
}
