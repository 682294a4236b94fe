/*
 * Holds a scope type and a list of scope strings, read from JSON by Gson and carried across
 * Android Parcels. The type string is written first and the list second, and the creator reads
 * them in that same order.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CustomizationScope(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("scopes")
    var scopes: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A null list is written as a null marker, so createStringArrayList returns null on read.
        dest.writeStringList(scopes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomizationScope> = CustomizationScopeCreator()
    }

    class CustomizationScopeCreator : Parcelable.Creator<CustomizationScope> {
        override fun createFromParcel(source: Parcel): CustomizationScope {
            return CustomizationScope(
                source.readString(),
                source.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CustomizationScope?> {
            return arrayOfNulls(size)
        }

    }
}
