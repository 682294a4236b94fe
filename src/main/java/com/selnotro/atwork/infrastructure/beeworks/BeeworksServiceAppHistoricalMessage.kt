/*
 * Holds one Gson-read flag, searchable, and makes it Parcelable so it can pass between Android
 * components. The flag travels as an int, and the nested creator, published as CREATOR, turns it
 * back into a boolean.
 */
package com.selnotro.atwork.infrastructure.beeworks

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BeeworksServiceAppHistoricalMessage(
    @SerializedName("searchable")
    @get:JvmName("isSearchable")
    val searchable: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is stored as 1 and false as 0. createFromParcel maps any nonzero int back to true,
        // so 1 gives true and 0 gives false.
        parcel.writeInt(if (searchable) 1 else 0)
    }

    class BeeworksServiceAppHistoricalMessageCreator : Parcelable.Creator<BeeworksServiceAppHistoricalMessage> {
        override fun createFromParcel(`in`: Parcel): BeeworksServiceAppHistoricalMessage {
            return BeeworksServiceAppHistoricalMessage(`in`.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BeeworksServiceAppHistoricalMessage?> {
            return arrayOfNulls<BeeworksServiceAppHistoricalMessage?>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeeworksServiceAppHistoricalMessage> = BeeworksServiceAppHistoricalMessageCreator()
    }
}
