package com.w6s.emoji

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/**
 * The emoji panel: pages of the chosen category's emojis or stickers, in a grid whose sizes the
 * adapters read from here.
 */
class EmojiLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the category at categoryIndex (0: the emojis), telling the listener what is picked. */
    fun showCategory(categoryIndex: Int, listener: IEmojiSelectedListener?) {
        val width = resources.displayMetrics.widthPixels
        pager.adapter = CategoryPagerAdapter(width, DisplayUtil.dpToPx(EMOJI_ITEM_DP), categoryIndex, listener)
    }

    companion object {
        private const val EMOJI_COLUMNS = 7
        private const val EMOJI_ROWS = 3
        private const val STICKER_COLUMNS = 4
        private const val STICKER_ROWS = 2
        private const val EMOJI_ITEM_DP = 40

        @JvmStatic
        fun getEmojiColumns(): Int = EMOJI_COLUMNS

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
