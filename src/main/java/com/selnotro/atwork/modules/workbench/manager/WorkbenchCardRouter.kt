package com.selnotro.atwork.modules.workbench.manager

import android.text.TextUtils
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.shared.AppSettings2

/**
 * Where the workbench's cards lead.
 */
object WorkbenchCardRouter {

    /** Whether the user has a workbench: it belongs to the current organisation, so there must be one. */
    @JvmStatic
    fun isCurrentOrgWorkbenchLegal(): Boolean = !TextUtils.isEmpty(AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext))
}
