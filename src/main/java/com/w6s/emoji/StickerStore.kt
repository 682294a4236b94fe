package com.w6s.emoji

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

    companion object {
        const val EMOJI_CATEGORY_ID = "emoji"

        private val INSTANCE = StickerStore()

        @JvmStatic
        fun getInstance(): StickerStore = INSTANCE
    }
}
