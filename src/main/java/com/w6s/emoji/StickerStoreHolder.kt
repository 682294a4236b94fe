package com.w6s.emoji

/** Keeps the albums whose files are on the device: a downloaded album is no longer to download. */
class StickerStoreHolder private constructor() {

    private val downloadedIds = LinkedHashSet<String>()

    fun addDownloadedCategory(category: StickerCategory) {
        synchronized(downloadedIds) {
            downloadedIds.add(category.categoryId)
        }
        category.status = 0
        StickerStore.getInstance().addCategory(category)
    }

    fun isDownloaded(categoryId: String): Boolean = synchronized(downloadedIds) { downloadedIds.contains(categoryId) }

    companion object {
        private val INSTANCE = StickerStoreHolder()

        @JvmStatic
        fun getInstance(): StickerStoreHolder = INSTANCE
    }
}
