/*
 * Shows one sticker image and closes the host activity on any tap. onCreateView reads the message
 * from the arguments under the activity's extra key. initViews relies on that stored message to
 * pick a source: a local file path for a built-in sticker, or a download URL for any other body
 * type. It then loads that source with Glide. onAttach keeps the host activity, which
 * onBackPressed finishes when the root view is clicked.
 */
package com.velbevan.workplus.module.sticker.activity.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velbevan.newland.workplus.R
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.utils.AppPathConfig
import com.selnotro.atwork.support.BackHandledFragment

class StickerViewFragment : BackHandledFragment() {

    private var stickerImageView: ImageView? = null

    private var hostActivity: Activity? = null

    private var viewCache: HashMap<Any, Any>? = null

    private var stickerMessage: StickerChatMessage? = null

    override fun initViews(view: View?) {
        stickerImageView = view!!.findViewById<ImageView>(R.id.sticker_view)


        // While no message has been stored, nothing is loaded and the image view stays empty.
        val stickerMessage = stickerMessage?:return
        // Memory caching stays on and the disk keeps the decoded resource. no_photo is shown both
        // for a null source (fallback) and for a failed load (error).
        val options = RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.no_photo)
            .error(R.mipmap.no_photo)

        // The name is cut at its first dot before the path lookup, so "smile.png" becomes "smile"
        // and "a.b.gif" becomes "a". A name without a dot, or an empty one, is passed unchanged.
        val url = if (BodyType.Sticker === stickerMessage.mBodyType) { // 本地贴图
            var stickerName: String? = this.stickerMessage?.stickerName
            if (!TextUtils.isEmpty(stickerName)) {
                if (stickerName!!.contains(".")) {
                    stickerName = stickerName.split(".")[0]
                }
            }

            AppPathConfig.getInstance().getStickerPath(this.stickerMessage?.themeName, stickerName)
        }else{
            // Other body types let the message build its own URL from the configured sticker image
            // base URL.
            this.stickerMessage?.getChatStickerUrl(mActivity, UrlConstantManager.getInstance().stickerImageUrl)
        }


        // If the source is null, Glide shows the fallback image instead of failing.
        Glide.with(mActivity).load(url).apply(options).into(stickerImageView!!)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = arguments
        // The arguments must exist, or the !! throws. A missing entry yields a null message rather
        // than an error.
        stickerMessage = args!!.get(StickerViewActivity.getExtraKey()) as StickerChatMessage?
        return inflater.inflate(R.layout.fragment_sticker_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap anywhere on the sticker closes the screen.
        view.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        // hostActivity is set in onAttach, so this must not run before the fragment is attached.
        // The method returns false after finishing the activity.
        hostActivity!!.finish()
        return false
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }
}
