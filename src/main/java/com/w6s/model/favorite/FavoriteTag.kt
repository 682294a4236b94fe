/*
 * Wraps a single tag name so it can be sent as a Parcel. The parcel holds just that one string.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable

class FavoriteTag(val tagName: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagName)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: android.os.Parcelable.Creator<com.w6s.model.favorite.FavoriteTag> = com.w6s.model.favorite.FavoriteTag.TagCreator()
    }

    class TagCreator : android.os.Parcelable.Creator<com.w6s.model.favorite.FavoriteTag> {
        override fun createFromParcel(source: Parcel): com.w6s.model.favorite.FavoriteTag {
            // tagName is non-null, so a null string read here throws NullPointerException instead
            // of building a tag.
            return com.w6s.model.favorite.FavoriteTag(source.readString()!!)
        }

        override fun newArray(size: Int): Array<com.w6s.model.favorite.FavoriteTag?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
