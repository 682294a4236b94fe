package com.selnotro.atwork.modules.splash.manager

/**
 * A task that the splash waits for (when [block] is true) before it goes on; it reports its end
 * with [doneTask].
 */
interface ISplashBlockTask {

    var isTaskDone: Boolean

    var block: Boolean

    var id: String

    var name: String

    val label: String
        get() = "$name($id)"

    fun doneTask() {
        isTaskDone = true
        SplashStartManager.notifyTaskDone(id)
    }
}

fun ISplashBlockTask.isTaskDone(): Boolean = isTaskDone
