package com.selnotro.atwork.modules.workbench.manager

import android.content.Context
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchContentEventType
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction

/**
 * Where the workbench's cards lead.
 */
object WorkbenchCardRouter {

    /** Whether the user has a workbench: it belongs to the current organisation, so there must be one. */
    @JvmStatic
    fun isCurrentOrgWorkbenchLegal(): Boolean = !TextUtils.isEmpty(AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext))

    /** Opens what a card's row leads to: a URL row opens its page; other rows lead nowhere yet. */
    @JvmStatic
    fun route(context: Context, workbenchCard: WorkbenchCard, eventType: WorkbenchContentEventType, eventValue: String) {
        if (WorkbenchContentEventType.URL == eventType) {
            val action = WebViewControlAction.create().setUrl(eventValue).setDesc(workbenchCard.name)
            context.startActivity(WebViewActivity.getIntent(context, action))
        }
    }
}
