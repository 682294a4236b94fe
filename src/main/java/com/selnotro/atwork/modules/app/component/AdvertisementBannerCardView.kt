package com.selnotro.atwork.modules.app.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.utils.ImageCacheHelper

/**
 * A banner of advertisement pictures that turns by itself; tapping a picture opens its url.
 */
open class AdvertisementBannerCardView : FrameLayout {

    protected val vpAutoScroll: AutoScrollViewPager

    protected val appToAdapter = BannerAdapter()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        vpAutoScroll = AutoScrollViewPager(context)
        vpAutoScroll.adapter = appToAdapter
        addView(vpAutoScroll, LayoutParams(LayoutParams.MATCH_PARENT, (resources.displayMetrics.density * 140).toInt()))
    }

    fun setAdvertisements(configs: List<AdvertisementConfig>, interval: Long?) {
        appToAdapter.setConfigs(configs)
        setAutoScrollInterval(interval)
    }

    open fun setAutoScrollInterval(minute: Long?) {
        if (minute == null) {
            return
        }
        vpAutoScroll.setInterval(minute)
        vpAutoScroll.startAutoScroll()
    }

    fun showBanner() {
        visibility = View.VISIBLE
    }

    fun hideBanner() {
        visibility = View.GONE
    }

    inner class BannerAdapter : PagerAdapter() {

        private val configs = ArrayList<AdvertisementConfig>()

        fun setConfigs(configs: List<AdvertisementConfig>) {
            this.configs.clear()
            this.configs.addAll(configs)
            notifyDataSetChanged()
        }

        fun getRealCount(): Int = configs.size

        override fun getCount(): Int = configs.size

        override fun isViewFromObject(view: View, any: Any): Boolean = view === any

        override fun getItemPosition(any: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val config = configs[position]
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageCacheHelper.displayImage(ImageCacheHelper.getMediaUrl(config.mMediaId), imageView)
            imageView.setOnClickListener {
                if (!config.url.isNullOrEmpty()) {
                    val action = WebViewControlAction.create().setUrl(config.url)
                    container.context.startActivity(WebViewActivity.getIntent(container.context, action))
                }
            }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }
    }
}
