/*
 * Carries a list of tag names, a cost value and an owner id. Gson maps them from the JSON keys
 * tags, cost and owner_id, and the class can also be passed as a Parcel.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FavoriteUsage(
        @SerializedName("tags")
        val favoriteTags: List<String>,
        @SerializedName("cost")
        val cost: Int,
        @SerializedName("owner_id")
        private val ownerId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is tags, cost, ownerId, and UsageCreator reads in that same order. ownerId
     * is parceled even though it is private.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(favoriteTags)
        dest.writeInt(cost)
        dest.writeString(ownerId)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: android.os.Parcelable.Creator<FavoriteUsage> = com.w6s.model.favorite.FavoriteUsage.UsageCreator()
    }

    class UsageCreator : android.os.Parcelable.Creator<com.w6s.model.favorite.FavoriteUsage> {
        override fun createFromParcel(source: Parcel): com.w6s.model.favorite.FavoriteUsage {
            // Both the tag list and the owner id are non-null, so a null for either in the parcel
            // throws NullPointerException.
            return com.w6s.model.favorite.FavoriteUsage(source.createStringArrayList()!!, source.readInt(),
                    source.readString()!!)
        }

        override fun newArray(size: Int): Array<com.w6s.model.favorite.FavoriteUsage?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
