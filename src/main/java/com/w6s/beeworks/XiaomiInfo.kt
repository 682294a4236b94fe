/*
 * Gson fills this appId and appKey pair from matching JSON keys, and it travels through Android
 * Parcels.
 */
package com.w6s.beeworks

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class XiaomiInfo(
    @SerializedName("appId")
    val appId: String? = "",
    @SerializedName("appKey")
    val appKey: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
        parcel.writeString(appKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<XiaomiInfo> {
        override fun createFromParcel(parcel: Parcel): XiaomiInfo {
            // Must read in the same order writeToParcel writes, appId then appKey, or the two
            // fields would swap when unparcelled.
            return XiaomiInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<XiaomiInfo?> {
            return arrayOfNulls(size)
        }
    }

}
