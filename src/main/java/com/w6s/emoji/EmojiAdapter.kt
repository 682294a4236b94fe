package com.w6s.emoji

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import kotlin.math.min

/** One page of the emoji grid: the emojis from startIndex on, at most a page of them. */
class EmojiAdapter(private val context: Context, private val width: Int, private val itemSize: Int, private val startIndex: Int) : BaseAdapter() {

    override fun getCount(): Int = min(EmojiStore.getInstance().getEmojiCount() - startIndex, EmojiLayout.getEmojiPageSize())

    override fun getItem(position: Int): Any = EmojiStore.getInstance().getEmojis()[startIndex + position]

    /** The emoji's index in the whole list, which the pager's click listener reads. */
    override fun getItemId(position: Int): Long = (startIndex + position).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as TextView? ?: TextView(context).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize)
            gravity = Gravity.CENTER
            textSize = 24f
        }
        view.text = EmojiStore.getInstance().getEmojis()[startIndex + position].emoji
        return view
    }
}
