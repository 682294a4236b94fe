/*
 * Shows a video favorite's thumbnail by decoding Base64 text from the content field into a bitmap
 * and handing it to FavoriteManager, which puts the image into the view.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.utils.encryption.Base64Utils
import com.selnotro.atwork.manager.FavoriteManager

import org.json.JSONObject

class FavoriteVedioItem(context: Context): FavoriteBaseItem(context){
    var ivVideoImg: ImageView? = null

    override fun bindViews(rootView: View?) {
        ivVideoImg = rootView?.findViewById(R.id.favorite_video_img)
    }

    override fun bindData(context: Context, favId:String, data: JSONObject) {
        val videoThumpPath = data.optString("local_file_path", "")
        // With no fallback given, optString still returns an empty string when content is missing.
        val byteThumpPath = data.optString("content")
        val bitmap = Base64Utils.decodeBase64(byteThumpPath)
        // The favorite id and the decoded bitmap go to the manager, and the view argument is null
        // if bindViews found no such id.
        FavoriteManager.getInstance().loadAvatarImage(context, favId, "", "", bitmap, false, ivVideoImg)
    }

    override fun setupListeners() {
        return
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_video
    }
}
