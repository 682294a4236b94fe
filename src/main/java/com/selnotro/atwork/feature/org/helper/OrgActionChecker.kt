package com.selnotro.atwork.feature.org.helper

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.velbevan.db.service.repository.DiscussionRepository
import com.velbevan.db.service.repository.OrganizationRepository

/**
 * Whether an organization's settings let the user act on what it owns beyond viewing it.
 */
class OrgActionChecker {

    companion object {

        /**
         * The owner (a chat, bing or favourite) belongs to the organization of that id, else to the
         * stored discussion's organization, else to the current one; that organization's view
         * setting decides (true when it has no settings). Reads only what is stored here.
         */
        fun canShowMoreActions(ownerId: String?): Boolean {
            var orgCode: String? = null
            if (!ownerId.isNullOrEmpty()) {
                orgCode = OrganizationRepository.getInstance().getOrganization(ownerId)?.orgCode
                    ?: DiscussionRepository.getInstance().getDiscussion(ownerId)?.orgCode
            }
            if (orgCode.isNullOrEmpty()) {
                orgCode = AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext)
            }
            return OrganizationSettingsManager.getInstance().isDisplayEnabled(orgCode)
        }
    }
}
