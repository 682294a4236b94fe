package com.w6s.emoji

import com.rockerhieu.emojicon.emoji.Emojicon

/** The emojis the panel's first category pages through: the emoticon block, smileys first. */
class EmojiStore private constructor() {

    private val emojis: List<Emojicon> = (0x1F600..0x1F64F).map { Emojicon.fromCodePoint(it) }

    fun getEmojis(): List<Emojicon> = emojis

    fun getEmojiCount(): Int = emojis.size

    companion object {
        private val INSTANCE = EmojiStore()

        @JvmStatic
        fun getInstance(): EmojiStore = INSTANCE
    }
}
