/*
 * Carries a discussion name, an optional member list, a max count and a multi-select flag between
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order:
 * name, list-present flag, count and items, maxCount, multiSelect. Assigning memberList after
 * construction also pushes a non-empty list into UserSelectActivity's selected contacts. The
 * constructor initializer writes the backing field directly, so building an instance, including in
 * createFromParcel, does not reach that call.
 */
package com.selnotro.atwork.modules.group.module

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.modules.group.activity.UserSelectActivity

class DiscussionMemberSelectControlAction @JvmOverloads constructor(var discussionName: String? = null, memberList: List<ShowListItem>? = null, var maxCount: Int = -1, var multiSelect: Boolean = false) : Parcelable {

    var memberList: List<ShowListItem>? = memberList
        set(value) {
            field = value

            // A null or empty list leaves UserSelectActivity's selected contacts as they were.
            if (!CollectionUtil.isEmpty(value)) {
                UserSelectActivity.setSelectedContacts(value)
            }
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discussionName)

        // The 0/1 flag keeps null apart from an empty list: an empty list writes 1 then 0 and
        // reads back as an empty list, not null.
        if (memberList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(memberList!!.size)

            memberList!!.forEach {
                dest.writeParcelable(it, flags)
            }
        }

        dest.writeInt(maxCount)
        dest.writeInt(if (multiSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscussionMemberSelectControlAction> {
        override fun createFromParcel(parcel: Parcel): DiscussionMemberSelectControlAction {
            val discussionName = parcel.readString()

            val hasList = parcel.readInt()


            var memberList: MutableList<ShowListItem>? = null

            if (hasList != 0) {
                memberList = mutableListOf()

                var listSize = parcel.readInt()

                // Counts down from the written size, so a size of 3 reads exactly three
                // parcelables.
                while (listSize != 0) {
                    val memberItem = parcel.readParcelable<ShowListItem>(DiscussionMemberSelectControlAction::class.java.classLoader)
                    memberList.add(memberItem!!)
                    listSize--
                }
            } else {
                memberList = null
            }

            val maxCount = parcel.readInt()
            // Any nonzero int reads as true, matching the 1/0 written for multiSelect.
            val multiSelect = parcel.readInt() != 0

            return DiscussionMemberSelectControlAction(discussionName, memberList, maxCount, multiSelect)
        }

        override fun newArray(size: Int): Array<DiscussionMemberSelectControlAction?> {
            return arrayOfNulls(size)
        }
    }
}
