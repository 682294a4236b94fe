/*
 * A banner workbench card that runs the shared card binding, then records the detail id and
 * collects the advertisements whose workbenchCardId matches this card's id.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchBannerCardContent
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardDetailData
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData

class WorkbenchBannerCard: WorkbenchCard() {

    var detailId: Long? = null

    fun bindCardDetail(advertisements: List<AdvertisementConfig>?, workbenchDefinitionData: WorkbenchDefinitionData, workbenchCardDetailData: WorkbenchCardDetailData) {
        bindCardData(workbenchDefinitionData, workbenchCardDetailData)
        detailId = workbenchCardDetailData.cardDetail?.detailId

        // Each bind creates new content, so advertisements collected by an earlier bind are
        // dropped.
        content = WorkbenchBannerCardContent(workbenchCardDetailData.id)

        val workbenchBannerCardContent = content as WorkbenchBannerCardContent

        advertisements?.forEach {
            // The card id is compared as a string, e.g. id 42 matches workbenchCardId "42"; a null
            // advertisements list leaves the content empty.
            if (workbenchCardDetailData.id.toString() == it.workbenchCardId) {
                // 查找自己的广告
                workbenchBannerCardContent.advertisements.add(it)
            }
        }
    }
}
