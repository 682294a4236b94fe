/*
 * Holds one sticker album's id, name and cover id, its sticker list, and its download status and
 * progress.
 */
package com.w6s.emoji

import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData

import java.util.ArrayList

class StickerCategory(val categoryId: String, val name: String,
                      coverWidth: Int, title: String, coverType: Boolean, coverSize: Int, val coverId: String) {

    /**
     * Marks the backing field transient, so serializers that honour the modifier skip the sticker
     * list.
     */
    @Transient
    var stickers: List<StickerData> = ArrayList()
    var progress = -1
    // -1 表示未下载
    var status = -1

    /**
     * Equality and hash both use name only, so two categories with different ids but the same name
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is StickerCategory) {
            false
        } else if (other === this) {
            true
        } else {
            other.name == this.name
        }
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
