package com.selnotro.atwork.modules.init

import android.content.Context
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.AppSettings
import com.selnotro.atwork.infrastructure.utils.LogUtil
import kotlin.time.TimeSource

/**
 *   application 要执行的
 * */
interface IInitTask {

    /** 优先级, 越大的代表优先级会越高*/
    var priority: Int

    var name: String

    /**
     *  true -> 在子线程执行, 且在闪屏阻塞任务完成前执行, 会干扰 splash 初始化
     *  false -> 在子线程执行, 在闪屏阻塞任务完成后才执行
     * */
    var blockSplashInit: Boolean

    /**
     *  true -> 直接同步执行, 会阻塞 Application onCreate, 导致启动速度变慢, 请谨慎定义此属性为 true
     *  false -> 放到子线程执行, 不阻塞 Application onCreate
     * */
    var blockApplicationInit: Boolean

    /**
     *  是否需要检查隐私协议状态
     * */
    var needCheckPrivacyPolicy: Boolean

    fun action(context: Context)

    /**
     *  子任务的起效方法, 可以重写修改
     * */
    fun actionChild(context: Context, childTaskName: String, block: () -> Unit) {

        // An exception from block propagates and skips the duration log.
        val startTime = TimeSource.Monotonic.markNow()
        block()
        LogUtil.log("[应用启动] run init task: $childTaskName  duration: ${startTime.elapsedNow()}")
    }

    /**
     * False only when the task checks the policy, the config requires it and it is not signed yet.
     */
    fun isLegal(context: Context): Boolean {

        if (!needCheckPrivacyPolicy) {

            return true
        }

        // A missing config counts as not requiring the privacy policy, so the task is allowed.
        val requiredSigningPrivacyPolicy = BeeWorksManager.getInstance()?.config?.isPrivacyPolicyRequired == true

        if (requiredSigningPrivacyPolicy) {

            return AppSettings.isPrivacyPolicySigned(context)
        }

        return true
    }
}
