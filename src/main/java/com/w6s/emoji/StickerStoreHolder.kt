package com.w6s.emoji

/** Hands a downloaded album to the store, marked downloaded: it is no longer to download. */
class StickerStoreHolder private constructor() {

    fun addDownloadedCategory(category: StickerCategory) {
        category.status = 0
        StickerStore.getInstance().addCategory(category)
    }

    companion object {
        private val INSTANCE = StickerStoreHolder()

        @JvmStatic
        fun getInstance(): StickerStoreHolder = INSTANCE
    }
}
