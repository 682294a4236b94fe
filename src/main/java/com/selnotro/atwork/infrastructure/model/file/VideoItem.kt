/*
 * Video media item with a duration that is -1 until set.
 */
package com.selnotro.atwork.infrastructure.model.file

class VideoItem : MediaItem() {

    var duration: Long = -1L

    fun isLegalInChat(): Boolean {
        // True when the type string contains "mp4".
        return type.contains("mp4")
    }
}
