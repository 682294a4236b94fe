/*
 * Maps a favorite's title string to a row type number and to a matching item view, so rows of one
 * type can share a layout. Both methods test the same five titles in the same order, and any other
 * title falls to the text item with type 5. The single shared instance and the fixed count of 6
 * cover types 0 to 5.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.w6s.model.favorite.Favorite

class FavoriteItemFactory {

    companion object {
        //默认个数
        private val viewTypeCount = 6

        private val instance: FavoriteItemFactory = FavoriteItemFactory()

        fun getInstance(): FavoriteItemFactory {
            return instance
        }

        fun getViewTypeCount(): Int {
            return viewTypeCount
        }
    }

    /**
     * Keep these cases in step with createItem: "IMAGE" gives 3 here and a FavoriteImageItem
     * there, and an unknown title gives 5 and a text item.
     */
    fun getViewType(favorite: Favorite):Int {
        var type = favorite.title

        return when (type) {
            "SHARE" -> {
                0
            }
            "FILE" -> {
                1
            }
            "VIDEO" -> {
                2
            }
            "IMAGE" -> {
                3
            }
            "VOICE" -> {
                4
            }
            else -> {
                5
            }
        }

    }

    fun createItem(context: Context, favorite: Favorite):FavoriteBaseItem {
        var type = favorite.title

        return when(type) {
            "SHARE" -> {
                FavoriteLinkItem(context)
            }
            "FILE" -> {
                FavoriteFileItem(context)
            }
            "VIDEO" -> {
                FavoriteVedioItem(context)
            }
            "IMAGE" -> {
                FavoriteImageItem(context)
            }
            "VOICE" -> {
                FavoriteVoiceItem(context)
            }
            else -> {
//             显示文本
                FavoriteTextItem(context)
            }
        }

    }
}
