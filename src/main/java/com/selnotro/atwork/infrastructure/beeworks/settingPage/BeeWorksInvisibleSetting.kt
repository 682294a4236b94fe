/*
 * Pairs a category string with an array of names, read by Gson from the category and names keys,
 * and lets the pair cross Android Parcels. writeToParcel writes the category and then the array.
 * The creator reads them back in that same order, so the two methods must change together.
 */
package com.selnotro.atwork.infrastructure.beeworks.settingPage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BeeWorksInvisibleSetting(
        @SerializedName("category")
        val category: String,
        @SerializedName("names")
        val names: Array<String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeStringArray(names)
    }

    class BeeWorksInvisibleSettingCreator : Parcelable.Creator<BeeWorksInvisibleSetting> {
        override fun createFromParcel(`in`: Parcel): BeeWorksInvisibleSetting {
            // Each !! throws NullPointerException if the parcel held a null string or array,
            // because the constructor accepts only non-null values.
            return BeeWorksInvisibleSetting(`in`.readString()!!, `in`.createStringArray()!!)
        }

        override fun newArray(size: Int): Array<BeeWorksInvisibleSetting?> {
            return arrayOfNulls<BeeWorksInvisibleSetting?>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeeWorksInvisibleSetting> = BeeWorksInvisibleSettingCreator()
    }

}
