/*
 * Stickers are on by default; readProperties turns them off only when STICKER_ENABLE is present
 * and not "true".
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class StickerConfig : BaseFlag() {

    var stickerEnabled = true
        private set

    fun readProperties(pro: Properties) {
        pro.getProperty("STICKER_ENABLE")?.apply {
            stickerEnabled = toBoolean()
        }
    }
}
