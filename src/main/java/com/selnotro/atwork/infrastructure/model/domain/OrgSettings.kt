/*
 * Holds organization settings parsed from JSON and moved across Android parcels. writeToParcel
 * emits limit, permission and requestEnabled in that order, and OrgSettingsCreator reads them back
 * in the same order, so both sides must change together.
 */
package com.selnotro.atwork.infrastructure.model.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 组织设置项
 */
class OrgSettings(
        @SerializedName("limit") private var limit:Int = 1,
        @SerializedName("permission") var permission:String = "anonymous",
        @SerializedName("request_enabled") var requestEnabled:Boolean = false
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limit)
        parcel.writeString(permission)
        parcel.writeInt(if (requestEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = OrgSettingsCreator()
    }
}

class OrgSettingsCreator: Parcelable.Creator<OrgSettings> {
    override fun newArray(size: Int): Array<OrgSettings?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): OrgSettings {
        // Reads are positional: int, string, int. A nonzero third value becomes true, and a null
        // permission string throws here.
        return OrgSettings(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
    }

}
