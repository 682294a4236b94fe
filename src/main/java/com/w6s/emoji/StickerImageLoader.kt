package com.w6s.emoji

import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

/** Shows a sticker's thumbnail from its url, through the app's image loader. */
object StickerImageLoader {

    @JvmStatic
    fun display(url: String, imageView: ImageView, options: DisplayImageOptions) {
        ImageLoader.getInstance().displayImage(url, imageView, options)
    }
}
