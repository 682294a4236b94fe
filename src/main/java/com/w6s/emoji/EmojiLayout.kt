/*
 * Stacks a pager over a bottom row of category tabs. showCategory records the category and
 * listener, gives the pager a new adapter sized from the screen width, and redraws the tabs.
 * loadStickerAlbums refreshes StickerStore and redraws in the same way. The companion's grid sizes
 * are read by the page adapters.
 */
package com.w6s.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rockerhieu.emojicon.R
import com.selnotro.atwork.api.sdk.sticker.StickerAsyncNetService

/**
 * The emoji panel: pages of the chosen category's emojis or stickers, in a grid whose sizes the
 * adapters read from here, over a row with a tab for each category of the StickerStore.
 */
class EmojiLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)

    private val tabs = LinearLayout(context)

    /**
     * This is an index into StickerStore's category ids. It is 0, the emojis, until showCategory
     * runs, and it picks which tab is highlighted.
     */
    private var categoryIndex = 0

    /**
     * It is kept so tab clicks and the album reload rebuild the pager for the same receiver.
     */
    private var listener: IEmojiSelectedListener? = null

    init {
        // At density 3, 40 dp gives 40 * 3 + 0.5 = 120.5, which truncates to 120 px.
        val tabHeight = DisplayUtil.dpToPx(TAB_DP)
        // A bottom margin of one tab height keeps the pager's last row clear of the tab row at the
        // bottom.
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { bottomMargin = tabHeight })
        val tabRow = HorizontalScrollView(context)
        // The tab row wraps its width, so with many albums it grows past the screen and the scroll
        // view scrolls it.
        tabRow.addView(tabs, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(tabRow, LayoutParams(LayoutParams.MATCH_PARENT, tabHeight, Gravity.BOTTOM))
    }

    /** Shows the category at categoryIndex (0: the emojis), telling the listener what is picked. */
    fun showCategory(categoryIndex: Int, listener: IEmojiSelectedListener?) {
        this.categoryIndex = categoryIndex
        this.listener = listener
        val width = resources.displayMetrics.widthPixels
        // A new adapter replaces the old pages, so the pager starts again from the first page.
        pager.adapter = CategoryPagerAdapter(width, DisplayUtil.dpToPx(EMOJI_ITEM_DP), categoryIndex, listener)
        showTabs()
    }

    /** Checks the org's sticker albums with the server (the cached ones without it) and lists them. */
    fun loadStickerAlbums() {
        StickerAsyncNetService.getInstance().checkAlbums(context) { albums ->
            StickerStore.getInstance().setAlbums(albums)
            // setAlbums can drop albums. If the shown index is past the end, for example 3 with
            // only the emojis and one album left (size 2), the panel falls back to the emojis.
            // Otherwise only the tabs are redrawn.
            if (categoryIndex < StickerStore.getInstance().getCategoryIds().size) showTabs() else showCategory(0, listener)
        }
    }

    private fun showTabs() {
        tabs.removeAllViews()
        val store = StickerStore.getInstance()
        store.getCategoryIds().forEachIndexed { index, categoryId ->
            val tab = TextView(context)
            tab.gravity = Gravity.CENTER
            tab.setPadding(DisplayUtil.dpToPx(TAB_PADDING_DP), 0, DisplayUtil.dpToPx(TAB_PADDING_DP), 0)
            // Index 0 is always the emoji id in StickerStore, so it gets the icon, and album tabs
            // show their name.
            if (index == 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tab_emoji, 0, 0, 0)
            } else {
                tab.text = store.getCategory(categoryId)?.name
            }
            if (index == categoryIndex) {
                tab.setBackgroundColor(resources.getColor(R.color.gray))
            }
            // The lambda captures index, so each tab reopens its own category.
            tab.setOnClickListener { showCategory(index, listener) }
            tabs.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    companion object {
        private const val EMOJI_COLUMNS = 7
        private const val EMOJI_ROWS = 3
        private const val STICKER_COLUMNS = 4
        private const val STICKER_ROWS = 2
        private const val EMOJI_ITEM_DP = 40
        private const val TAB_DP = 40
        private const val TAB_PADDING_DP = 12

        @JvmStatic
        fun getEmojiColumns(): Int = EMOJI_COLUMNS

        /**
         * 7 × 3 gives 21 per page, so the 80 emojis of EmojiStore fill pages of 21, 21, 21 and
         * then 17 (80 - 63).
         */
        @JvmStatic
        fun getEmojiPageSize(): Int = EMOJI_COLUMNS * EMOJI_ROWS

        @JvmStatic
        fun getStickerColumns(): Int = STICKER_COLUMNS

        @JvmStatic
        fun getStickerRows(): Int = STICKER_ROWS

        @JvmStatic
        fun getStickerPageSize(): Int = STICKER_COLUMNS * STICKER_ROWS
    }
}
