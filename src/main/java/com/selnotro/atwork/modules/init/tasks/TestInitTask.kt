/*
 * Startup task whose action only writes one log line; its settings are fixed values, and its
 * child-task and legality checks fall through to the IInitTask defaults.
 */
package com.selnotro.atwork.modules.init.tasks

import android.content.Context

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.init.IInitTask

class TestInitTask : IInitTask {
    /**
     * Fixed at zero, with no privacy check needed; both block flags are set to true.
     */
    override var priority: Int = 0
    override var needCheckPrivacyPolicy: Boolean = false
    override var name: String = "test"
    override var blockApplicationInit: Boolean = true
    override var blockSplashInit: Boolean = true

    override fun action(context: Context) {
        LogUtil.log("[应用启动] Test init")
    }

    override fun actionChild(context: Context, childTaskName: String, block: () -> Unit) {
        super.actionChild(context, childTaskName, block)
    }

    override fun isLegal(context: Context): Boolean {
        return super.isLegal(context)
    }
}
