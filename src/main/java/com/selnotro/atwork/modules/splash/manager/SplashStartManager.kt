/*
 * Decides when the splash screen may move on. It calls the registered next action with true once
 * every blocking task reports done, or with false after a 5-second timeout. Tasks and the next
 * action must be registered before run(). run() records the start time, runs the tasks that are
 * ISplashTask and posts the timeout under the TAG token. notifyTaskDone re-checks completion, and
 * the shared token lets a finished check cancel the timeout. The callback always waits until at
 * least 500 ms after run().
 */
package com.selnotro.atwork.modules.splash.manager

import android.os.Handler
import androidx.core.os.HandlerCompat
import com.selnotro.atwork.infrastructure.utils.LogUtil

object SplashStartManager: ISplashStartManager {

    private const val TAG = "BLOCK_TK"


    private var startTime: Long = 0


    val blockTasks = HashSet<ISplashBlockTask>()

    var nextAction: ((isDone: Boolean) -> Unit)? = null
        private set

    private val handler = Handler()

    // 任务完成
    private fun tryFinishSplash() {
        // Before run() startTime is 0, so completion notices that arrive early are ignored.
        if (!isStarted()) return
        // An empty set means the splash already finished or timed out, so no second dispatch
        // happens.
        if (blockTasks.isEmpty()) return
        if (allBlockingTasksDone()) {
            LogUtil.log("[启动页任务] task 队列完成, 进入主界面 耗时: ${System.currentTimeMillis() - startTime}")
            blockTasks.clear()
            handler.removeCallbacksAndMessages(TAG)
            dispatchNextAction(true)
        }
    }


    private fun dispatchNextAction(isDone: Boolean) {
        val now = System.currentTimeMillis()
        val diff = now - this.startTime
        val minimumSplashTime = 500
        if (minimumSplashTime <= diff) { // 若启动页何时之久超过最短时常, 则不需要等待
            this.nextAction?.invoke(isDone)
        } else { // 否则, 尝试达到最短时长, 而后进入
            // For example, if run() was at t=0 and the tasks finish at t=200, the callback fires
            // 300 ms later.
            handler.postDelayed({
                this.nextAction?.invoke(isDone)
            }, (minimumSplashTime - diff))
        }
    }

    private fun allBlockingTasksDone(): Boolean {
        // Tasks whose block is false never hold the splash screen back.
        return blockTasks.filter { it.block }.all { it.isTaskDone() }
    }

    private fun isStarted(): Boolean {
        return 0 < startTime
    }

    override fun init() {
    }

    override fun run() {
        LogUtil.log("[启动页任务] 开始队列检查")
        // 记录启动页展示时长
        startTime = System.currentTimeMillis()

        // 队列为空无需执行
        if (blockTasks.isEmpty()) {
            LogUtil.log("[启动页任务] 队列为空, 直接进入主界面")
            dispatchNextAction(true)
            return
        }
        // 队列执行完毕
        if (allBlockingTasksDone()) {
            LogUtil.log("[启动页任务] 队列提前完成, 直接进入主界面")
            blockTasks.clear()
            dispatchNextAction(true)
            return
        }

        blockTasks.filterIsInstance<ISplashTask>().forEach {
            it.run()
        }
        // 队列未完成, 等待超时
        HandlerCompat.postDelayed(handler, {
            LogUtil.log("[启动页任务] 超时5秒, 强行进入主界面")
            blockTasks.clear()
            dispatchNextAction(false)
        }, TAG, 5 * 1000L)
    }

    override fun registerTask(task: ISplashBlockTask) {
        LogUtil.log("[启动页任务] registerTask ${task.label} ")
        blockTasks.add(task)
    }

    override fun unregisterTask(taskId: String) {
        blockTasks.removeAll { it.id == taskId }
    }

    /**
     * taskId is not used; completion is read from each task's isTaskDone().
     */
    override fun notifyTaskDone(taskId: String) {
        tryFinishSplash()
    }

    override fun registerNextAction(nextAction: (isDone: Boolean) -> Unit) {
        this.nextAction = nextAction
    }
}
