/*
 * Shows an article message as a history row: the first article's title, its cover image and the
 * delivery time. Child views are looked up once through getCachedView and kept in viewCache. The
 * cover is loaded through ImageCacheHelper, with one placeholder image used while loading, for an
 * empty URL and on failure.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes

import com.nostra13.universalimageloader.core.DisplayImageOptions

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage
import com.selnotro.atwork.modules.chat.util.ArticleOpenHelper
import com.selnotro.atwork.utils.ImageCacheHelper

import java.util.HashMap

class ArticleHistoryItemView : BasicHistoryItemView {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The getter builds new options on every access. It enables memory and disk caching and shows
     * the same placeholder in all three fallback cases.
     */
    private val displayImageOptions: DisplayImageOptions
        get() {
            val builder = DisplayImageOptions.Builder()
            builder.cacheInMemory(true)
            builder.cacheOnDisk(true)

            builder.showImageOnLoading(R.mipmap.loading_history_article_bg)
            builder.showImageForEmptyUri(R.mipmap.loading_history_article_bg)
            builder.showImageOnFail(R.mipmap.loading_history_article_bg)

            return builder.build()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_hsitory_article_view, this)
    }

    override fun getTimeView(): TextView {
        return getCachedView(R.id.tvTime) as TextView
    }

    /**
     * Only the first entry of articles is shown, so the message needs at least one article. An
     * empty list throws an IndexOutOfBoundsException.
     */
    override fun bindMessage(message: ChatPostMessage) {
        super.bindMessage(message)
        if (message is ArticleChatMessage) {

            (getCachedView(R.id.tvContent) as TextView).text = message.articles[0].title

            ImageCacheHelper.displayImage(ArticleOpenHelper.getCoverUrl(message.articles[0]), getCachedView(R.id.ivCover) as ImageView?, displayImageOptions)
        }
    }

    /**
     * Creates the map on first use, then stores each findViewById result under its id. A null
     * result is stored too, but because null counts as a miss, that id is searched again on the
     * next call.
     */
    private fun getCachedView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }

        return view
    }
}
