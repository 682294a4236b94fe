/*
 * Startup task shaped like the test task: its action writes one log line and does no other setup,
 * and actionChild and isLegal use the IInitTask defaults.
 */
package com.selnotro.atwork.modules.init.tasks

import android.content.Context

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.init.IInitTask

class UmengStatsPreInitTask : IInitTask {
    override var priority: Int = 0
    override var needCheckPrivacyPolicy: Boolean = false
    /**
     * The log line written by action contains this same text.
     */
    override var name: String = "友盟统计 preinit"
    override var blockApplicationInit: Boolean = true
    override var blockSplashInit: Boolean = true

    override fun action(context: Context) {
        LogUtil.log("[应用启动] 友盟统计 preinit")
    }

    override fun actionChild(context: Context, childTaskName: String, block: () -> Unit) {
        super.actionChild(context, childTaskName, block)
    }

    override fun isLegal(context: Context): Boolean {
        return super.isLegal(context)
    }
}
