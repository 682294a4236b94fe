/*
 * Builds a banner view in a bare Robolectric activity, gives its card three advertisements and
 * checks how many reach the pager. It then removes one advertisement and checks that the banner
 * hides. The helper writes a picture file at the path the config itself reports, so only
 * advertisements built through it have a picture on disk.
 */
package com.selnotro.atwork.modules.workbench.component

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchBannerCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchBannerCardContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * A banner card shows only its advertisements that are in their period and whose picture is on
 * this device, and hides itself when none is left.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchBannerCardViewTest {

    /**
     * Returns a config whose media file exists. mkdirs creates the missing folders first, because
     * writeText fails when the parent folder is absent.
     */
    private fun advertisement(activity: Activity, mediaId: String, endTime: Long): AdvertisementConfig {
        val config = AdvertisementConfig(id = mediaId, mMediaId = mediaId, url = "https://a.example/$mediaId", endTime = endTime)
        // Passes the same org code that the card gets below.
        val file = File(config.getMediaPath(activity, "org1"))
        file.parentFile!!.mkdirs()
        file.writeText("picture")
        return config
    }

    @Test
    fun showsTheCurrentDownloadedAdvertisementsOrHides() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = WorkbenchBannerCardView(activity)
        activity.setContentView(banner)

        val card = WorkbenchBannerCard()
        card.orgCode = "org1"
        val content = WorkbenchBannerCardContent(3)
        // m1 (end 0) and m2 (end 1000) get pictures and m3 gets none; the assertions below expect
        // only m1 to reach the pager.
        content.advertisements.add(advertisement(activity, "m1", 0))
        content.advertisements.add(advertisement(activity, "m2", 1000))
        content.advertisements.add(AdvertisementConfig(id = "m3", mMediaId = "m3"))
        card.content = content
        banner.refreshView(card.also { banner.workbenchCard = it })

        val pager = banner.getChildAt(0) as ViewPager
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(1, pager.adapter!!.count)

        // Dropping m1 leaves only m2 and m3, neither of which is shown, so the banner is expected
        // to be GONE.
        content.advertisements.removeAt(0)
        banner.refreshView(card)
        assertEquals(View.GONE, banner.visibility)
    }
}
