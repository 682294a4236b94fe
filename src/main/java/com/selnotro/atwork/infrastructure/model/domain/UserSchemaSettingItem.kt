/*
 * Describes one user-profile field from the schema, combining its stored visible and modifiable
 * flags with app-wide switches in AppConstants. Items sort by sortOrder and parcel only their six
 * constructor values.
 */
package com.selnotro.atwork.infrastructure.model.domain

import android.os.Parcel
import android.os.Parcelable

import com.selnotro.atwork.infrastructure.support.AppConstants
import com.google.gson.annotations.SerializedName

/**
 * 用户信息设置项
 */
class UserSchemaSettingItem(@SerializedName("property") val property: String,
                            @SerializedName("name") val name: String,
                            @SerializedName("alias") val alias: String,
                            @SerializedName("visible") private var visible: Boolean,
                            @SerializedName("modifiable") private var modifiable: Boolean,
                            @SerializedName("sort_order") val sortOrder: Int) : Parcelable, Comparable<UserSchemaSettingItem> {

    /**
     * Not parcelled, so an item built by the creator has this and serverVisible back at true.
     */
    @SerializedName("_modifiable")
    private var serverModifiable = true
    @SerializedName("_visible")
    private var serverVisible = true

    override fun compareTo(other: UserSchemaSettingItem): Int {
        // Sorts ascending: sortOrder 3 against 5 gives -2, so 3 comes first.
        return sortOrder - other.sortOrder
    }

    val isModifiable: Boolean
        get() {
            // QR code is always modifiable; avatar is locked when the app-wide switch is off;
            // otherwise the stored flag decides.
            if ("qr_code" == this.property) {
                return true
            } else if ("avatar" == this.property && !AppConstants.avatarModifiable) {
                return false
            }
            return this.modifiable
        }

    val isVisible: Boolean
        get() {
            // Global profile settings can hide birthday or gender but never show them when the
            // stored flag is false.
            if ("birthday" == this.property && !AppConstants.userProfileSettings.isBirthdayVisible()) {
                return false
            }
            if ("gender" == this.property && !AppConstants.userProfileSettings.isGenderVisible()) {
                return false
            }
            return this.visible

        }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.property)
        parcel.writeString(this.name)
        parcel.writeString(this.alias)
        // Raw flags are written, not the getters' results, so the overrides are recomputed after
        // reading.
        parcel.writeInt(if (this.visible) 1 else 0)
        parcel.writeInt((if (this.modifiable) 1 else 0))
        parcel.writeInt(this.sortOrder)
    }


    companion object {
        @JvmField
        val CREATOR = UserSchemaSettingItemCreator()
    }

}

class UserSchemaSettingItemCreator : Parcelable.Creator<UserSchemaSettingItem> {
    override fun newArray(size: Int): Array<UserSchemaSettingItem?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): UserSchemaSettingItem {
        // Reads string, string, string, int, int, int, matching the write order.
        return UserSchemaSettingItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt())
    }
}
