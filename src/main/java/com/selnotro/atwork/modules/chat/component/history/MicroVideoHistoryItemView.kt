/*
 * Shows a micro-video message as a history row with a thumbnail and the time. decodeThumbnail
 * tries the bytes carried by the message, then the bytes from ChatMediaUtils. loadThumbnail
 * decides what to show: the decoded bitmap, an image loaded through ImageCacheHelper by
 * thumbnailMediaId, or a placeholder resource. The thumbnail field carries the chosen bitmap from
 * one step of loadThumbnail to the next and is reassigned on each bind.
 */
package com.selnotro.atwork.modules.chat.component.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes

import com.nostra13.universalimageloader.core.DisplayImageOptions

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageChatHelper

import java.util.HashMap

class MicroVideoHistoryItemView : BasicHistoryItemView {

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds the bitmap chosen in the current loadThumbnail call. It stays null when the image goes
     * through ImageCacheHelper instead.
     */
    private var thumbnail: Bitmap? = null

    /**
     * The getter builds new options on every access, with caching on and one placeholder for
     * loading, empty URI and failure.
     */
    private val imageOptions: DisplayImageOptions
        get() {
            val builder = DisplayImageOptions.Builder()
            builder.cacheInMemory(true)
            builder.cacheOnDisk(true)

            builder.showImageForEmptyUri(R.mipmap.loading_history_micro_video_bg)
            builder.showImageOnLoading(R.mipmap.loading_history_micro_video_bg)
            builder.showImageOnFail(R.mipmap.loading_history_micro_video_bg)

            return builder.build()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_message_hsitory_micro_video_view, this)
    }

    override fun getTimeView(): TextView {
        return getCachedView(R.id.tvTime) as TextView
    }

    override fun bindMessage(message: ChatPostMessage) {
        super.bindMessage(message)
        if (message is MicroVideoChatMessage) {
            val ivThumbnail = getCachedView(R.id.ivVideoThumbnail) as ImageView
            loadThumbnail(message, ivThumbnail)
        }
    }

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

    /**
     * The view is tagged with deliveryId first, so the check below can compare the tag with this
     * message before a bitmap is applied.
     */
    private fun loadThumbnail(microVideoChatMessage: MicroVideoChatMessage, ivThumbnail: ImageView) {
        ivThumbnail.tag = microVideoChatMessage.deliveryId

        thumbnail = decodeThumbnail(microVideoChatMessage)

        // There are three cases. A decoded bitmap is used directly. With no bitmap but a non-empty
        // thumbnailMediaId, ImageCacheHelper displays the image and thumbnail stays null. With no
        // bitmap and no media id, the placeholder resource is decoded instead.
        if (thumbnail == null) {
            if (!TextUtils.isEmpty(microVideoChatMessage.thumbnailMediaId)) {
                ImageCacheHelper.displayImageByMediaId(microVideoChatMessage.thumbnailMediaId, ivThumbnail, imageOptions)

            } else {
                thumbnail = BitmapFactory.decodeResource(resources, R.mipmap.loading_history_micro_video_bg)
            }
        }

        // the view may already be bound to another message
        if (ivThumbnail.tag == null || ivThumbnail.tag != microVideoChatMessage.deliveryId) {
            return
        }

        // When the image goes through ImageCacheHelper, thumbnail is null, so this view's size and
        // bitmap are not touched here.
        if (thumbnail != null) {
            ImageChatHelper.resizeImageView(thumbnail, ivThumbnail)
            ivThumbnail.setImageBitmap(thumbnail)
        }
    }

    /**
     * Uses the message's own thumbnails bytes if present and decodable. Otherwise it falls back to
     * the stored bytes for the deliveryId.
     */
    private fun decodeThumbnail(microVideoChatMessage: MicroVideoChatMessage): Bitmap? {
        val bytes = microVideoChatMessage.thumbnails
        if (null != bytes) {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            if (null != bitmap) {
                return bitmap
            }
        }
        val thumbnailImageBytes = ChatMediaUtils.getThumbnailBytes(context, microVideoChatMessage.deliveryId)
        // Empty stored bytes give null, which makes loadThumbnail try the media id or the
        // placeholder. Bytes that cannot be decoded also give null, because decodeByteArray
        // returns null for them.
        return if (thumbnailImageBytes.size != 0) {
            BitmapFactory.decodeByteArray(thumbnailImageBytes, 0, thumbnailImageBytes.size)
        } else null
    }
}
