/*
 * Runs the registered startup tasks in two phases and reports progress to the splash screen
 * through block tasks. Tasks with blockApplicationInit run at once on the calling thread, and the
 * rest run on one CacheExecutor job. In that job, splash-blocking tasks run first, then the block
 * task's doneTask, then everything else. A second entry point repeats this after privacy-policy
 * signing, for tasks that need that check.
 */
package com.selnotro.atwork.modules.init

import android.content.Context
import com.selnotro.atwork.infrastructure.shared.AppSettings
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.init.tasks.RegisterInitTasksTask
import com.selnotro.atwork.modules.init.tasks.splash.DirectInitBlockTask
import com.selnotro.atwork.modules.init.tasks.splash.PrivacyPolicyInitBlockTask
import com.selnotro.atwork.modules.splash.manager.SplashStartManager
import thread.pool.CacheExecutor
import kotlin.time.TimeSource

object InitManager : IInitManager {

    /**
     * Shared by both run methods; each run filters this list again, so a task's flags are read
     * when the run starts.
     */
    private val tasks = arrayListOf<IInitTask>()

    override fun getTasks(): List<IInitTask> = tasks

    private fun runSingleTask(context: Context, task: IInitTask) {

        val initActionTime = TimeSource.Monotonic.markNow()

        task.action(context)

        LogUtil.log("[应用启动] 执行任务完毕 任务名: ${task.name} 耗时: ${initActionTime.elapsedNow()}")
    }

    override fun init(context: Context) {

        // Runs before the direct run, so any task it adds to the list is seen by that run.
        RegisterInitTasksTask().action(context)

        runApplicationInitTasksDirectly(context)
    }

    /**
     *
     *  内部用的方法, 为了密切关注 tasks 的唯一, 因此尽量用该方法进行插入任务
     * */
    override fun registerInitTask(task: IInitTask) {

        // Names are the identity, so the first task registered under a name is kept and later ones
        // are silently dropped.
        if (tasks.none { it.name == task.name }) {

            tasks.add(task)
        }
    }

    override fun runApplicationInitTasksDirectly(context: Context) {

        val directInitBlockTask = DirectInitBlockTask()
        // Registered before any task runs, so the splash manager already holds it when the async
        // job signals it.
        SplashStartManager.registerTask(directInitBlockTask)

        val startTimeForApplicationDirectly = TimeSource.Monotonic.markNow()
        // sortedByDescending is stable: priorities 1, 5, 3 run as 5, 3, 1, and equal priorities
        // keep registration order.
        tasks.filter { it.blockApplicationInit }
            .filter { it.isLegal(context) }
            .sortedByDescending { it.priority }
            .forEach { task ->

                runSingleTask(context, task)
            }

        LogUtil.log("[应用启动] 必须堵塞 Application onCreate 的任务执行完毕, 耗时: ${startTimeForApplicationDirectly.elapsedNow()}")

        // One job runs every non-blocking task in sequence, so a slow splash-blocking task delays
        // all later ones.
        CacheExecutor.getInstance().execute {

            val initAsyncTasksTime = TimeSource.Monotonic.markNow()

            val asyncTasks = tasks
                .filter { !it.blockApplicationInit }
                .filter { it.isLegal(context) }
                .sortedByDescending { it.priority }

            asyncTasks
                .filter { it.blockSplashInit }
                .forEach { task ->

                    runSingleTask(context, task)
                }

            // Called only after every splash-blocking task has returned; a throwing task ends the
            // job before this line.
            directInitBlockTask.doneTask()

            asyncTasks
                .filter { !it.blockSplashInit }
                .forEach { task ->

                    runSingleTask(context, task)
                }

            LogUtil.log("[应用启动] 非堵塞 Application onCreate 的任务(挂载线程), 耗时: ${initAsyncTasksTime.elapsedNow()}")
        }
    }

    override fun runApplicationInitTasksSignedPrivacyPolicy(context: Context, done: () -> Unit) {

        val privacyPolicyBlockTask = PrivacyPolicyInitBlockTask()
        SplashStartManager.registerTask(privacyPolicyBlockTask)

        val startTimeForSigningPrivacyPolicy = TimeSource.Monotonic.markNow()
        // Only tasks with needCheckPrivacyPolicy run here, and only if the policy is signed now.
        tasks.filter { it.blockApplicationInit }
            .filter { it.needCheckPrivacyPolicy && AppSettings.isPrivacyPolicySigned(context) }
            .sortedByDescending { it.priority }
            .forEach { task ->

                runSingleTask(context, task)
            }

        LogUtil.log("[应用启动] 签订隐私协议后 堵塞的任务执行完毕, 耗时: ${startTimeForSigningPrivacyPolicy.elapsedNow()}")

        CacheExecutor.getInstance().execute {

            val initAsyncTasksTime = TimeSource.Monotonic.markNow()

            val asyncTasks = tasks
                .filter { !it.blockApplicationInit }
                .filter { it.needCheckPrivacyPolicy && AppSettings.isPrivacyPolicySigned(context) }
                .sortedByDescending { it.priority }

            asyncTasks
                .filter { it.blockSplashInit }
                .forEach { task ->

                    runSingleTask(context, task)
                }

            privacyPolicyBlockTask.doneTask()

            asyncTasks
                .filter { !it.blockSplashInit }
                .forEach { task ->

                    runSingleTask(context, task)
                }

            LogUtil.log("[应用启动] 签订隐私协议后, 非堵塞的任务(挂在线程), 耗时: ${initAsyncTasksTime.elapsedNow()}")
        }

        // Runs right after the blocking tasks, without waiting for the async job.
        done()
    }


}
