package com.w6s.emoji

import com.rockerhieu.emojicon.emoji.Emojicon
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData

/** Told what the user picks in the emoji panel: an emoji, or a sticker of an album. */
interface IEmojiSelectedListener {

    fun onEmojiSelected(emojicon: Emojicon)

    fun onStickerSelected(categoryId: String, sticker: StickerData)
}
