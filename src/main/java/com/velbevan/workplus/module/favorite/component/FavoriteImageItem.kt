/*
 * Shows a favorited image by gathering its media ids, GIF flag and any locally available bytes,
 * then handing them all to FavoriteManager.loadAvatarImage with the target ImageView.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.velbevan.cache.FavoriteCache
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils
import com.selnotro.atwork.manager.FavoriteManager
import org.json.JSONObject

class FavoriteImageItem(context: Context) : FavoriteBaseItem(context) {

    var ivFavoriteImg: ImageView? = null

    override fun getFavoriteLayout() = R.layout.item_favorite_image

    override fun bindViews(view: View?) {
        ivFavoriteImg = view?.findViewById(R.id.favorite_img)
    }

    override fun setupListeners() {
    }

    override fun bindData(context: Context, favoriteId: String, data: JSONObject) {
        val mediaId = data.optString("media_id", "")
        var favoriteBytes: ByteArray? = null
        // Chat media bytes are looked up only when the favorite is cached. If it is not cached, or
        // the lookup yields null, the UTF-8 bytes of the content field are used instead, which are
        // empty when content is absent.
        val favorite = FavoriteCache.getInstance().getFavorite(favoriteId)
        if (favorite != null) {
            favoriteBytes = ChatMediaUtils.getImageBytes(context, favorite.sourceId)
        }

        if (favoriteBytes == null) {
            favoriteBytes = data.optString("content").toByteArray()
        }

        val thumbnailMediaId = data.optString("thumbnail_media_id", "")
        // Only an is_gif value of exactly 1 counts as a GIF, and a missing key defaults to 0.
        val isGif = data.optInt("is_gif", 0) == 1

        FavoriteManager.getInstance().loadAvatarImage(context, favoriteId, mediaId, thumbnailMediaId, favoriteBytes, isGif, ivFavoriteImg)
    }
}
