/*
 * Holds one saved favorite entry and lets Android pass it between components as a Parcel.
 * writeToParcel writes the sixteen constructor values in declaration order, and FavoriteCreator
 * reads them back in that same order. The two must change together, because adding, removing or
 * reordering a field in only one of them shifts every later read.
 */
package com.w6s.model.favorite

import android.os.Parcel
import android.os.Parcelable

/**
 * tags and extraData are var, so they can be replaced after construction, while every other
 * property is a val.
 */
class Favorite(val favoriteId: String, val sourceId: String?, val title: String?, val timestamp: Long, val senderName: String?, val senderAvatar: String?, val content: String?, val summary: String?, val url: String?, var tags: List<String>, val remark: String?, val location: String?, val pinned: Boolean, val updateTime: Long, val mediaIds: List<String>, var extraData: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(favoriteId)
        dest.writeString(sourceId)
        dest.writeString(title)
        dest.writeLong(timestamp)
        dest.writeString(senderName)
        dest.writeString(senderAvatar)
        dest.writeString(content)
        dest.writeString(summary)
        dest.writeString(url)
        dest.writeStringList(tags)
        dest.writeString(remark)
        dest.writeString(location)
        // pinned goes out as the int 1 or 0, and createFromParcel reads it back as readInt() != 0,
        // so any non-zero value means pinned.
        dest.writeInt(if (pinned) 1 else 0)
        dest.writeLong(updateTime)
        dest.writeStringList(mediaIds)
        dest.writeString(extraData)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: android.os.Parcelable.Creator<com.w6s.model.favorite.Favorite> = com.w6s.model.favorite.Favorite.FavoriteCreator()
    }

    class FavoriteCreator : android.os.Parcelable.Creator<com.w6s.model.favorite.Favorite> {
        override fun createFromParcel(source: Parcel): com.w6s.model.favorite.Favorite {
            // favoriteId, tags and mediaIds are non-null in the class, so a null read for any of
            // them throws NullPointerException instead of building a Favorite.
            val favoriteId = source.readString()!!
            val sourceId = source.readString()
            val title = source.readString()
            val timestamp = source.readLong()
            val senderName = source.readString()
            val senderAvatar = source.readString()
            val content = source.readString()
            val summary = source.readString()
            val url = source.readString()
            val tags = source.createStringArrayList()!!
            val remark = source.readString()
            val location = source.readString()
            val pinned = source.readInt() != 0
            val updateTime = source.readLong()
            val mediaIds = source.createStringArrayList()!!
            // extraData is read inside the argument list. Kotlin evaluates arguments left to
            // right, so it is still the last value read, matching its last place in writeToParcel.
            return com.w6s.model.favorite.Favorite(favoriteId, sourceId, title, timestamp, senderName,
                    senderAvatar, content, summary, url, tags, remark, location,
                    pinned, updateTime, mediaIds, source.readString())
        }

        override fun newArray(size: Int): Array<com.w6s.model.favorite.Favorite?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
