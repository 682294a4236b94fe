package com.w6s.emoji

import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerAlbumData

/**
 * The panel's categories: index 0 is the emoji category, each later id a sticker album, in the
 * order they were added.
 */
class StickerStore private constructor() {

    private val categoryIds = arrayListOf(EMOJI_CATEGORY_ID)

    private val categoryMap = LinkedHashMap<String, StickerCategory>()

    fun getCategoryIds(): List<String> = categoryIds

    fun getCategoryMap(): Map<String, StickerCategory> = categoryMap

    fun getCategory(categoryId: String): StickerCategory? = categoryMap[categoryId]

    /** An album met again replaces the one kept, in its place. */
    fun addCategory(category: StickerCategory) {
        if (!categoryMap.containsKey(category.categoryId)) {
            categoryIds.add(category.categoryId)
        }
        categoryMap[category.categoryId] = category
    }

    /**
     * Keeps the albums the server check answered, in their sort order: those it no longer lists
     * go, and one kept already only takes the new sticker list, so a download under way goes on.
     */
    fun setAlbums(albums: List<StickerAlbumData>) {
        val ids = albums.map { it.id }
        categoryIds.retainAll { it == EMOJI_CATEGORY_ID || ids.contains(it) }
        categoryMap.keys.retainAll(ids)
        for (album in albums.sortedBy { it.sortOrder }) {
            val category = categoryMap[album.id] ?: StickerCategory(album.id, album.name, 0, album.name, false, 0, album.icon)
            category.stickers = album.stickers
            addCategory(category)
        }
    }

    companion object {
        const val EMOJI_CATEGORY_ID = "emoji"

        private val INSTANCE = StickerStore()

        @JvmStatic
        fun getInstance(): StickerStore = INSTANCE
    }
}
