/*
 * Wraps the BeeWorksInvisibleSetting array that Gson reads from the invisible key and flattens it
 * into a Parcel as a count followed by each entry's own fields. The creator reads the count first,
 * then builds that many entries through BeeWorksInvisibleSetting.CREATOR, so the entries come back
 * in their original order.
 */
package com.selnotro.atwork.infrastructure.beeworks.settingPage

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BeeWorksSettingPage(
        @SerializedName("invisible")
        val invisibleSettings: Array<BeeWorksInvisibleSetting>
): Parcelable{

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = invisibleSettings.size
        // The count must come before the entries because the creator sizes its array from it. Two
        // settings, for example, write 2, then a category and names pair twice.
        parcel.writeInt(size)

        for (i in 0 until size) {
            invisibleSettings[i].writeToParcel(parcel, 0)
        }
    }

    class BeeWorksSettingPageCreator : Parcelable.Creator<BeeWorksSettingPage>{
        override fun createFromParcel(`in`: Parcel): BeeWorksSettingPage {
            val size = `in`.readInt()

            val invisibleSettings = Array<BeeWorksInvisibleSetting>(size) {BeeWorksInvisibleSetting.CREATOR.createFromParcel(`in`)}

            return BeeWorksSettingPage(invisibleSettings)
        }

        override fun newArray(size: Int): Array<BeeWorksSettingPage?> {
            return arrayOfNulls<BeeWorksSettingPage?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeeWorksSettingPage> = BeeWorksSettingPageCreator()
    }
}
