/*
 * Holds the enterprise cloud-drive quotas and the personal discussion-group permission from JSON,
 * and flattens them into a Parcel for passing between Android components. writeToParcel and
 * PanSettingsCreator share one fixed slot order: four total limits, then the boolean as an int,
 * then four item limits. Because every constructor parameter has a default, Kotlin also emits a
 * no-argument constructor, so fields missing from the JSON keep Long.MAX_VALUE or true.
 */
package com.selnotro.atwork.infrastructure.model.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 企业网盘设置项
 */
class PanSettings(
        @SerializedName("org_total_limit") var orgTotalLimit: Long = Long.MAX_VALUE, //企业网盘总定额
        @SerializedName("user_total_limit") var userTotalLimit: Long = Long.MAX_VALUE, //个人网盘总定额
        @SerializedName("internal_discussion_total_limit") var internalDiscussionTotalLimit: Long = Long.MAX_VALUE,   //内部讨论组网盘文件及文件夹总定额
        @SerializedName("user_discussion_total_limit") var userDiscussionTotalLimit: Long = Long.MAX_VALUE,  //个人讨论组网盘文件及文件夹总定额
        @SerializedName("user_discussion_enabled") var userDiscussionEnabled: Boolean = true, //用户是否有创建个人讨论组的权限
        @SerializedName("org_item_limit") var orgItemLimit: Long = Long.MAX_VALUE,    //单个文件或文件夹在企业网盘中的最大限定值
        @SerializedName("user_item_limit") var userItemLimit: Long = Long.MAX_VALUE,   //单个文件或文件夹在个人网盘中的最大限定值
        @SerializedName("internal_discussion_item_limit") var internalDiscussionItemLimit: Long = Long.MAX_VALUE,  //单个文件或文件夹在内部讨论组网盘中的最大限定值
        @SerializedName("user_discussion_item_limit") var userDiscussionItemLimit: Long = Long.MAX_VALUE //单个文件或文件夹在个人讨论组网盘中的最大限定值

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orgTotalLimit)
        parcel.writeLong(userTotalLimit)
        parcel.writeLong(internalDiscussionTotalLimit)
        parcel.writeLong(userDiscussionTotalLimit)
        // This is the only non-long slot, fifth in line; any nonzero int reads back as true.
        parcel.writeInt(if (userDiscussionEnabled) 1 else 0)
        parcel.writeLong(orgItemLimit)
        parcel.writeLong(userItemLimit)
        parcel.writeLong(internalDiscussionItemLimit)
        parcel.writeLong(userDiscussionItemLimit)
    }

    companion object {
        @JvmField
        val CREATOR = PanSettingsCreator()
    }
}

class PanSettingsCreator : Parcelable.Creator<PanSettings> {
    override fun newArray(size: Int): Array<PanSettings?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): PanSettings {
        // Arguments are taken in constructor order, which matches the write order above;
        // reordering a field on either side shifts every later value.
        return PanSettings(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(),
                parcel.readInt() != 0, parcel.readLong(), parcel.readLong(),
                parcel.readLong(), parcel.readLong())
    }
}
