/*
 * Splash block task with no logic: it starts not done and blocking, and it uses one string as both
 * id and name.
 */
package com.selnotro.atwork.modules.init.tasks.splash

import com.selnotro.atwork.modules.splash.manager.ISplashBlockTask

class DirectInitBlockTask : ISplashBlockTask {
    override var isTaskDone: Boolean = false

    override var block: Boolean = true

    override var id: String = "runApplicationInitTasksDirectly"

    override var name: String = "runApplicationInitTasksDirectly"
}
