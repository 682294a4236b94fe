/*
 * Holds one appId, which Gson reads from the "appId" JSON key, and passes it between Android
 * components as a Parcelable.
 */
package com.w6s.beeworks

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class HuaweiInfo(
        @SerializedName("appId")
        private val appId: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HuaweiInfo> {
        override fun createFromParcel(parcel: Parcel): HuaweiInfo {
            // readString may return null, which the nullable appId accepts in place of its default
            // value.
            return HuaweiInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<HuaweiInfo?> {
            return arrayOfNulls(size)
        }
    }

}
