/*
 * Shows a workbench banner card as an advertisement carousel. refresh stores the card and rebuilds
 * the view, then asks the shared card manager to fetch banner media silently. refreshView keeps
 * only valid advertisements whose media file already exists, and hides the banner when none
 * remain. Auto-scroll starts only when an interval is given and the adapter has more than one real
 * page.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet

import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchBannerCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchBannerCardContent
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.modules.app.component.AdvertisementBannerCardView
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardManagerHolder

class WorkbenchBannerCardView : AdvertisementBannerCardView, IWorkbenchCardRefreshView<WorkbenchBannerCard> {

    override lateinit var workbenchCard: WorkbenchBannerCard

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getViewType(): Int {
        // Every banner card view reports the hash of the BANNER constant, so all of them share one
        // view type.
        return WorkbenchCardType.BANNER.hashCode()
    }

    override fun setAutoScrollInterval(minute: Long?) {
        if (minute == null) {
            return
        }
        // With a real count of 1 or less, auto-scroll is not started.
        if (1 >= appToAdapter.getRealCount()) {
            return
        }

        vpAutoScroll.setInterval(minute)
        vpAutoScroll.startAutoScroll()
    }

    override fun refresh(workbenchCard: WorkbenchBannerCard) {
        // This must be assigned before refreshView runs, because refreshView reads the content
        // from this field and not from its parameter.
        this.workbenchCard = workbenchCard
        refreshView(workbenchCard)

        (this.workbenchCard.getContent() as WorkbenchBannerCardContent?)?.getAdvertisementConfigs()?.let {
            WorkbenchCardManagerHolder.instance.checkBannerMediaDownloadSilently(it)
        }
    }

    override fun refreshView(workbenchCard: WorkbenchBannerCard) {
        // only advertisements whose media file is already on disk are shown
        val configs = (this.workbenchCard.getContent() as WorkbenchBannerCardContent?)?.getAdvertisementConfigs()
            ?.filterTo(arrayListOf<AdvertisementConfig>()) { FileUtil.isExist(it.getMediaPath(context, workbenchCard.getOrgCode())) && it.isValid() }

        if (CollectionUtil.isEmpty(configs)) {
            hideBanner()
            return
        }

        // interval is given in seconds, the banner expects milliseconds
        setAdvertisements(configs!!, workbenchCard.detailId?.times(1000))
        showBanner()
    }

}
