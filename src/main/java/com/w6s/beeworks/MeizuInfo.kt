/*
 * Carries an appId and appKey pair that Gson deserializes by matching JSON keys, and moves it
 * between Android components as a Parcelable.
 */
package com.w6s.beeworks

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MeizuInfo(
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

    companion object CREATOR : Parcelable.Creator<MeizuInfo> {
        override fun createFromParcel(parcel: Parcel): MeizuInfo {
            // Reads the strings in the order writeToParcel wrote them, appId first and then
            // appKey. Reordering either side would swap the two values.
            return MeizuInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MeizuInfo?> {
            return arrayOfNulls(size)
        }
    }
}
