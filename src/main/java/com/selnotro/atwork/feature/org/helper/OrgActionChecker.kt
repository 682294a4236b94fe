package com.selnotro.atwork.feature.org.helper

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.manager.DiscussionManager
import com.selnotro.atwork.manager.OrganizationManager

/**
 * Whether an organization's settings let the user act on what it owns beyond viewing it.
 */
class OrgActionChecker {

    companion object {

        /**
         * The owner (a chat, bing or favourite) belongs to the organization of that id, else to the
         * discussion's organization, else to the current one; its view setting decides (true when
         * it has no settings).
         */
        fun canShowMoreActions(ownerId: String?): Boolean {
            val context = BaseApplicationLike.baseContext
            var orgCode: String? = null
            if (!ownerId.isNullOrEmpty()) {
                orgCode = OrganizationManager.getInstance().getOrganization(context, ownerId)?.orgCode
                    ?: DiscussionManager.getInstance().getDiscussion(context, ownerId)?.orgCode
            }
            if (orgCode.isNullOrEmpty()) {
                orgCode = AppSettings2.getInstance().getCurrentOrgCode(context)
            }
            return OrganizationSettingsManager.getInstance().isDisplayEnabled(orgCode)
        }
    }
}
