/*
 * Shows advertisement banners in a view pager that appears to loop. getCount reports far more
 * pages than there are ads, and getRealPosition maps each pager position back into the ad list
 * with a modulo. getView reuses a ViewHolder kept in the view tag, then bindAdvertisement loads
 * the image. It uses the downloaded file when it exists and falls back to the media id otherwise.
 * It also attaches a click listener only when the ad has a url. A click opens that url in
 * WebViewActivity and then records a click statistic for the ad's media id.
 */
package com.selnotro.atwork.app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.viewPager.RecyclingPagerAdapter
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.selnotro.atwork.infrastructure.model.advertisement.adEnum.AdvertisementOpsType
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.modules.advertisement.manager.AdvertisementManager
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.utils.ImageCacheHelper

class AdvertisementPagerAdapter(private val context: Context, private val advertisementConfigs: List<AdvertisementConfig>) : RecyclingPagerAdapter() {

    val realCount: Int
        get() = advertisementConfigs.size

    /**
     * One ad gives exactly 1 page, so the single banner cannot be swiped to copies of itself.
     * Otherwise the count is multiplied by 1000: 3 ads give 3000 pages, and 0 ads give 0.
     */
    override fun getCount(): Int {
        val realCount = realCount
        return if (1 == realCount) {
            realCount
        } else realCount * 1000
    }

    override fun getView(position: Int, convertView: View?, container: ViewGroup): View {
        val holder: ViewHolder
        val returnView: View
        // A recycled convertView is expected to come from this method, since its tag is cast to
        // ViewHolder without a check.
        if (convertView == null) {
            holder = ViewHolder()
            val view = LayoutInflater.from(context).inflate(R.layout.item_pager_ad_in_app_top, null)
            holder.imageView = view.findViewById<View>(R.id.iv_img) as ImageView
            view.tag = holder
            returnView = view
        } else {
            holder = convertView.tag as ViewHolder
            returnView = convertView
        }

        bindAdvertisement(position, holder)

        return returnView
    }

    /**
     * For example, with 5 ads, position 2007 maps to 2007 % 5 = 2. An empty list returns the
     * position unchanged, so the modulo never divides by zero.
     */
    fun getRealPosition(position: Int): Int {
        if (advertisementConfigs.isEmpty()) {
            return position
        }
        return position % advertisementConfigs.size
    }

    private fun bindAdvertisement(position: Int, holder: ViewHolder) {
        val realPosition = getRealPosition(position)

        val filePath = AppSettings2.getInstance().getAdDownloadPath(context)

        // This guard is needed because getRealPosition returns the raw position for an empty list,
        // and that index cannot be used.
        if (!CollectionUtil.isEmpty(advertisementConfigs)) {
            val advertisementConfig = advertisementConfigs[realPosition]
            val destFilePath = advertisementConfig.getLocalFilePath(context, filePath)
            if (FileUtil.isExist(destFilePath)) {
                ImageCacheHelper.displayImage(destFilePath, holder.imageView, buildDisplayOptions())
            } else {
                ImageCacheHelper.displayImageByMediaId(advertisementConfig.mMediaId, holder.imageView, buildDisplayOptions())
            }

            val img = holder.imageView
            if (img != null) {
                // The listener is cleared explicitly because a recycled view may still hold the
                // listener of the ad it showed before.
                if (TextUtils.isEmpty(advertisementConfig.url)) {
                    img.setOnClickListener(null)
                } else {
                    img.setOnClickListener(AdvertisementClickListener(img, advertisementConfig))
                }
            }

        }
    }

    /**
     * A new options object is built on every bind. The same placeholder is used while loading, for
     * an empty uri and on failure.
     */
    private fun buildDisplayOptions(): DisplayImageOptions {
        val builder = DisplayImageOptions.Builder()
        builder.cacheInMemory(true)
        builder.cacheOnDisk(true)
        builder.showImageForEmptyUri(R.mipmap.loading_app_top_advert_bg)
        builder.showImageOnLoading(R.mipmap.loading_app_top_advert_bg)
        builder.showImageOnFail(R.mipmap.loading_app_top_advert_bg)
        return builder.build()
    }

    private class AdvertisementClickListener(private val imageView: ImageView, private val advertisementConfig: AdvertisementConfig) : View.OnClickListener {

        /**
         * The web page is started before the click event is recorded, both for the same config.
         */
        override fun onClick(v: View) {
            val action = WebViewControlAction.create()
            action.setUrl(advertisementConfig.url)
            val intent = WebViewActivity.getIntent(imageView.context, action)
            imageView.context.startActivity(intent)

            //statistic
            val advertisementEvent = advertisementConfig.createEvent(AdvertisementOpsType.Click)
            AdvertisementManager.updateAppTopBannerStatistics(advertisementConfig.mMediaId, advertisementEvent)
        }
    }
}
