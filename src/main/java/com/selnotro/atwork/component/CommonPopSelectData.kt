/*
 * Carries a list of option strings and the currently chosen one through a Parcel, so it can travel
 * inside an Intent or Bundle.
 */
package com.selnotro.atwork.component

import android.os.Parcel
import android.os.Parcelable

class CommonPopSelectData(val itemList : List<String> = ArrayList(), var selectedItem : String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Writes the list first and then the selection; createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(itemList)
        parcel.writeString(selectedItem)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonPopSelectData?> = CommonPopSelectDataCreator()
    }

    class CommonPopSelectDataCreator : Parcelable.Creator<CommonPopSelectData?> {
        override fun createFromParcel(parcel: Parcel): CommonPopSelectData? {
            return CommonPopSelectData(parcel.createStringArrayList()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<CommonPopSelectData?> {
            return arrayOfNulls(size)
        }

    }
}
