/*
 * Registers the startup tasks with InitManager: TestInitTask, UmengStatsPreInitTask, ZoomInitTask,
 * CoreInitTask and ThirdPartySdkInitTask. It runs with top priority, blocks application and splash
 * init, and needs no privacy check.
 */
package com.selnotro.atwork.modules.init.tasks

import android.content.Context
import com.selnotro.atwork.modules.init.IInitTask
import com.selnotro.atwork.modules.init.InitManager

class RegisterInitTasksTask : IInitTask {
    override var needCheckPrivacyPolicy: Boolean = false

    override var name: String = "AlphaInitTask"

    override var blockApplicationInit: Boolean = true

    override var blockSplashInit: Boolean = true

    override fun action(context: Context) {
        // The tasks are added in this order; each task also carries its own priority, for example
        // Int.MAX_VALUE for CoreInitTask and 0 for ThirdPartySdkInitTask.
        InitManager.registerInitTask(TestInitTask())
        InitManager.registerInitTask(UmengStatsPreInitTask())
        InitManager.registerInitTask(ZoomInitTask())
        InitManager.registerInitTask(CoreInitTask())
        InitManager.registerInitTask(ThirdPartySdkInitTask())
    }

    override var priority: Int = Int.MAX_VALUE
}
