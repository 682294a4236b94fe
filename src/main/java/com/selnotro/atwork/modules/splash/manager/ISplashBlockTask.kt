package com.selnotro.atwork.modules.splash.manager

import com.selnotro.atwork.infrastructure.BaseApplicationLike

/**
 * A task that the splash waits for (when [block] is true) before it goes on; it reports its end
 * with [doneTask], from any thread: the splash hears it on the main thread, where it keeps its tasks.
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
        BaseApplicationLike.runOnMainThread { SplashStartManager.notifyTaskDone(id) }
    }
}

fun ISplashBlockTask.isTaskDone(): Boolean = isTaskDone
