/*
 * Carries the settings for a user-selection screen (mode, preselected and extra items, limits,
 * hint and flags) and moves them between components through an Android Parcel. Two limits fall
 * back to defaults chosen by selectAction while they are unset: maxCount treats -1 as unset, and
 * maxTip treats null as unset. writeToParcel and ParcelCreator.createFromParcel must handle the
 * same fields in the same order, and each nullable field is preceded by a 1/0 presence int.
 * Assigning a non-empty selectedItems list also passes it to UserSelectActivity.
 */
package com.selnotro.atwork.modules.group.module

import android.os.Parcel
import android.os.Parcelable
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig

/**
 * maxCount and maxTip are plain constructor parameters. They only seed the private backing fields
 * below, so the unset markers survive until a getter resolves them.
 */
class UserSelectControlAction(
    var selectMode: UserSelectActivity.SelectMode = UserSelectActivity.SelectMode.SELECT,
    var handleAction: SelectToHandleAction? = null,
    selectedItems: List<ShowListItem>? = null,
    var excludeSelected: Boolean = true,
    var showSelectAll: Boolean = false,
    var allowEmpty: Boolean = true,
    val confirmEnabled: Boolean = true,
    var hint: String? = null,
    var selectAction: UserSelectActivity.SelectAction? = null,
    var checked: Boolean? = null,
    var extraItems: ArrayList<out ShowListItem>? = null,
    maxCount: Int = -1,
    maxTip: String? = null
) : Parcelable {

    // the constructor stores the list directly; only later assignments notify the activity
    var selectedItems: List<ShowListItem>? = selectedItems
        set(value) {
            field = value

            // A null or empty list is still stored, but UserSelectActivity is not called.
            if (!CollectionUtil.isEmpty(value)) {
                UserSelectActivity.setSelectedItems(value)
            }
        }

    /**
     * Holds the raw value, where -1 means unset. This raw value is what gets parcelled, not the
     * resolved one.
     */
    private var maxCountValue = maxCount
    var maxCount: Int
        get() {
            // With -1 and DISCUSSION the getter returns 500, and with VOIP it returns the VOIP
            // constant. Any other action gives Int.MAX_VALUE, which is effectively no limit. An
            // explicit value such as 20 returns 20 whatever the action.
            return if (-1 == maxCountValue) {
                when (selectAction) {
                    UserSelectActivity.SelectAction.DISCUSSION -> 500 //讨论组 500人上限
                    UserSelectActivity.SelectAction.VOIP -> AppConstants.VOIP_MAX_MEMBER_COUNT
                    else -> Int.MAX_VALUE
                }
            } else {
                maxCountValue
            }
        }
        set(value) {
            maxCountValue = value
        }

    private var maxTipValue: String? = maxTip
    val maxTip: String?
        get() {
            // An explicit tip always wins. Otherwise the text is built for the current action, and
            // for other actions it is formatted from the resolved maxCount.
            return maxTipValue ?: when (selectAction) {
                UserSelectActivity.SelectAction.DISCUSSION -> BaseApplicationLike.baseContext.getString(R.string.discussion_max_user_alert)
                UserSelectActivity.SelectAction.VOIP -> {
                    // With excludeSelected, the VOIP tip reports the slots still free. With 3
                    // items already selected it shows the constant minus 3. A null list counts as
                    // 0.
                    val maxMemberCount = AppConstants.VOIP_MAX_MEMBER_COUNT.let {
                        if (this.excludeSelected) {
                            it - (this.selectedItems?.size ?: 0)
                        } else it
                    }
                    PhotoStateConfig.getMaxMemberTip(BaseApplicationLike.baseContext, maxMemberCount)

                }
                else -> BaseApplicationLike.baseContext.getString(R.string.select_contact_max_tip, maxCount)
            }
        }


    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<UserSelectControlAction> {
        override fun createFromParcel(source: Parcel): UserSelectControlAction {
            val selectMode = UserSelectActivity.SelectMode.valueOf(source.readString())
            val handleAction = source.readParcelable<SelectToHandleAction>(UserSelectControlAction::class.java.classLoader)
            // A null list was written as a single 0, and an empty list as 1 followed by 0, so null
            // and empty stay distinct after the round trip.
            val selectItems = if (source.readInt() != 0) {
                var size = source.readInt()
                ArrayList<ShowListItem>(size).apply {
                    while (size != 0) {
                        add(source.readParcelable<ShowListItem>(UserSelectControlAction::class.java.classLoader))
                        size--
                    }
                }
            } else {
                null
            }
            val excludeSelected = source.readInt() != 0
            val showSelectAll = source.readInt() != 0
            val allowEmpty = source.readInt() != 0
            val confirmEnabled = source.readInt() != 0
            val hint = source.readString()
            // Reads the presence flag first; the enum name follows only when the flag is 1.
            val selectAction = if (source.readInt() != 0) {
                UserSelectActivity.SelectAction.valueOf(source.readString())
            } else {
                null
            }
            // checked is tri-state. A flag of 0 restores null; otherwise the second int holds the
            // boolean.
            val checked = if (source.readInt() != 0) {
                source.readInt() != 0
            } else {
                null
            }
            val extraItems: ArrayList<ShowListItem>? = if (source.readInt() != 0) {
                var size = source.readInt()
                ArrayList<ShowListItem>(size).apply {
                    while (size != 0) {
                        add(source.readParcelable<ShowListItem>(UserSelectControlAction::class.java.classLoader))
                        size--
                    }
                }
            } else {
                null
            }
            // The raw value is read back, so -1 stays -1 and the getter derives the default again
            // from the restored selectAction.
            val maxCount = source.readInt()
            val maxTip = source.readString()
            // Passing the items through the constructor bypasses the selectedItems setter, so
            // unparcelling does not call UserSelectActivity.setSelectedItems.
            return UserSelectControlAction(selectMode, handleAction, selectItems, excludeSelected, showSelectAll, allowEmpty, confirmEnabled, hint, selectAction, checked, extraItems, maxCount, maxTip)
        }

        override fun newArray(size: Int): Array<UserSelectControlAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * The sequence of writes here defines the wire format. Any field added or reordered must
     * change createFromParcel in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(this@UserSelectControlAction.selectMode.name)
        writeParcelable(this@UserSelectControlAction.handleAction, flags)

        this@UserSelectControlAction.selectedItems?.let { indexes ->
            writeInt(1)
            writeInt(indexes.size)

            indexes.forEach { itemIndex ->
                writeParcelable(itemIndex, flags)
            }
        } ?: run {
            writeInt(0)
        }

        writeInt(if (this@UserSelectControlAction.excludeSelected) 1 else 0)
        writeInt(if (this@UserSelectControlAction.showSelectAll) 1 else 0)
        writeInt(if (this@UserSelectControlAction.allowEmpty) 1 else 0)
        writeInt(if (this@UserSelectControlAction.confirmEnabled) 1 else 0)
        writeString(this@UserSelectControlAction.hint)
        this@UserSelectControlAction.selectAction?.let {
            writeInt(1)
            writeString(it.name)
        } ?: run {
            writeInt(0)
        }

        this@UserSelectControlAction.checked?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: run {
            writeInt(0)
        }

        this@UserSelectControlAction.extraItems?.let { items ->
            writeInt(1)
            writeInt(items.size)

            items.forEach { item ->
                writeParcelable(item, flags)
            }
        } ?: run {
            writeInt(0)
        }
        // The backing fields are written instead of the getters, so an unset limit or tip is not
        // frozen to the default of the moment it was written.
        writeInt(maxCountValue)
        writeString(maxTipValue)
    }
}
