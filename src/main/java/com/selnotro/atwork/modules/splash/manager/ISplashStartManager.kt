package com.selnotro.atwork.modules.splash.manager

/**
 * Holds the tasks the splash waits for, and what the splash does once they are done.
 */
interface ISplashStartManager {

    fun init()

    fun run()

    fun registerTask(task: ISplashBlockTask)

    fun unregisterTask(taskId: String)

    fun notifyTaskDone(taskId: String)

    fun registerNextAction(nextAction: (isDone: Boolean) -> Unit)
}
