/*
 * Startup task that sets up the meeting SDK through BizconfManager, but only when the umeeting
 * feature is enabled in AtworkConfig. Unlike the two logging-only tasks, both of its block flags
 * are false. Child-task and legality handling use the IInitTask defaults.
 */
package com.selnotro.atwork.modules.init.tasks

import android.content.Context

import com.selnotro.atwork.infrastructure.manager.zoom.bizconf.BizconfManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.init.IInitTask

class ZoomInitTask : IInitTask {
    override var blockApplicationInit: Boolean = false
    override var blockSplashInit: Boolean = false
    override var priority: Int = 0
    override var needCheckPrivacyPolicy: Boolean = false
    override var name: String = "zoom"

    override fun action(context: Context) {
        LogUtil.log("[应用启动] Zoom init")
        // When disabled, the task only logs; key and secret are read from config just before init
        // and are passed in that order.
        if (AtworkConfig.isUmeetingEnabled()) {
            val appKey: String = AtworkConfig.UMEETING_CONFIG.mAppKey
            val appSecret: String = AtworkConfig.UMEETING_CONFIG.mAppSecret
            BizconfManager.init(context, appKey, appSecret)
        }
    }

    override fun actionChild(context: Context, childTaskName: String, block: () -> Unit) {
        super.actionChild(context, childTaskName, block)
    }

    override fun isLegal(context: Context): Boolean {
        return super.isLegal(context)
    }
}
