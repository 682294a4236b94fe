/*
 * Holds a name in three language variants, read from JSON by Gson and passed through Android
 * Parcels. writeToParcel writes name, enName and twName in that order, and the creator reads them
 * back in the same order, so the two must change together.
 */
package com.selnotro.atwork.infrastructure.model.i18n

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class CommonI18nInfoData(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("en_name")
    var enName: String? = null,
    @SerializedName("tw_name")
    var twName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(enName)
        dest.writeString(twName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonI18nInfoData> = CommonI18nInfoDataCreator()
    }

    class CommonI18nInfoDataCreator: Parcelable.Creator<CommonI18nInfoData> {
        override fun createFromParcel(source: Parcel): CommonI18nInfoData {
            // Builds the object with null defaults, then assigns each field in the order it was
            // written.
            val i18nData = CommonI18nInfoData()
            i18nData.name = source.readString()
            i18nData.enName = source.readString()
            i18nData.twName = source.readString()
            return i18nData
        }

        override fun newArray(size: Int): Array<CommonI18nInfoData?> {
            return arrayOfNulls(size)
        }

    }
}
