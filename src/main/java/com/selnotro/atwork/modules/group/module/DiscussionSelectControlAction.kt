/*
 * Holds the settings for a contact selection screen: the max count, tip text, title, multi-select
 * flag, an optional action to run on the chosen items, and option strings. It travels between
 * screens as a Parcelable. getTip supplies a formatted resource string when no tip has been set.
 */
package com.selnotro.atwork.modules.group.module

import android.os.Parcel
import android.os.Parcelable

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.BaseApplicationLike

class DiscussionSelectControlAction @JvmOverloads constructor(
        var maxCount: Int = -1,
        private var tip: String? = null,
        var viewTitle: String = "", // my contact(select sub) or my recent(multi select)
        var multiSelect: Boolean = true,

        /**
         * when not multi operation, select to handle which, do not set action means handle in choseActivity self
         *
         */
        var action: SelectToHandleAction? = null,
        var options: List<String>? = null
) : Parcelable {




    fun getTip(): String {
        if (tip == null) {
            // The fallback formats the resource with maxCount, so with maxCount 9 the placeholder
            // gets 9, and with the default it gets -1.
            return BaseApplicationLike.baseContext.getString(R.string.select_contact_max_tip, maxCount)
        }
        return tip!!
    }



    fun setTip(newTip: String?) {
        tip = newTip
    }




    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeString(tip)
        dest.writeString(viewTitle)
        dest.writeInt(if (multiSelect) 1 else 0)
        // The action is written as a nullable parcelable, and createFromParcel reads it back with
        // this class's class loader.
        dest.writeParcelable(action, flags);

        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null.
        dest.writeStringList(options)
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<DiscussionSelectControlAction> {
        override fun createFromParcel(parcel: Parcel): DiscussionSelectControlAction {
            // The arguments are read in the same order they were written. A null title becomes ""
            // because viewTitle is non-null.
            return DiscussionSelectControlAction(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString() ?: "",
                    parcel.readInt() != 0,
                    parcel.readParcelable(DiscussionSelectControlAction::class.java.classLoader),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<DiscussionSelectControlAction?> {
            return arrayOfNulls(size)
        }
    }

}
