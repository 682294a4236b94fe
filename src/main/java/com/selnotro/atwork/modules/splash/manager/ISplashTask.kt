package com.selnotro.atwork.modules.splash.manager

/**
 * A splash block task that the splash itself starts when it runs its queue.
 */
interface ISplashTask : ISplashBlockTask {

    fun run()
}
