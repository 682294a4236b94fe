/*
 * Image media item with height and width, both -1 until set.
 */
package com.selnotro.atwork.infrastructure.model.file

class ImageItem : MediaItem() {

    var height = -1

    var width = -1

    fun isGif(): Boolean {
        // A null type counts as not a GIF.
        return type?.contains("gif") ?: false
    }
}
