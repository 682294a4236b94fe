/*
 * Shows a shared link favorite as an image, a title and a summary read from the share_message
 * object inside the favorite's JSON data. bindViews has to run before bindData, because bindData
 * writes through the view fields and skips each one that is still null.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nostra13.universalimageloader.core.DisplayImageOptions

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.utils.ImageCacheHelper

import org.json.JSONObject

class FavoriteLinkItem(context: Context): FavoriteBaseItem(context){
    var ivLinkImg: ImageView? = null
    var tvLinkTitle: TextView? = null
    var tvLinkSummary: TextView? = null

    override fun bindViews(rootView: View?) {
        ivLinkImg = rootView?.findViewById(R.id.favorite_link_img)
        tvLinkTitle = rootView?.findViewById(R.id.favorite_link_title)
        tvLinkSummary = rootView?.findViewById(R.id.favorite_link_summy)
    }

    /**
     * When share_message is absent, nothing is written, so the views keep whatever they showed
     * before.
     */
    override fun bindData(context: Context, favId:String, data: JSONObject) {
        val shareMessage = data.optJSONObject("share_message")
        shareMessage?.let {
            // A missing field gives an empty string instead of null, so the setters below never
            // receive null.
            val imgUrl = it.optString("avatar", "")
            ImageCacheHelper.displayImage(imgUrl, ivLinkImg, rectOptions)
            tvLinkTitle?.text = it.optString("title", "")
            tvLinkSummary?.text = it.optString("summary", "")
        }
    }

    // Display options with the default link image for loading, empty and failed states
    val rectOptions: DisplayImageOptions
        get() {
            // The options are built again on every read, so each bindData call makes a new set;
            // caching in memory and on disk lets later binds of the same URL reuse the loaded
            // image.
            val builder = DisplayImageOptions.Builder()
            builder.cacheInMemory(true)
            builder.cacheOnDisk(true)
            builder.showImageOnLoading(R.mipmap.default_link)
            builder.showImageForEmptyUri(R.mipmap.default_link)
            builder.showImageOnFail(R.mipmap.default_link)
            return builder.build()
        }

    override fun setupListeners() {
        return
    }

    /**
     * This layout must contain the three ids looked up in bindViews, or those fields stay null and
     * bindData leaves them blank.
     */
    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_link
    }
}
