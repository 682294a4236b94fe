/*
 * Exposes step counting as a plugin registered under its interface key and backed by a background
 * step service. Each public query wraps its result handler in a small callback object and routes
 * it through withStepService. That method reuses the cached service binder when it still answers;
 * otherwise it starts and binds the service, then runs the callback once the connection arrives.
 * The cached interface is shared state, cleared by a failed check or a disconnect.
 */
package com.velbevan.workplus.stepCounter

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.selnotro.atwork.infrastructure.base.WorkplusPluginBase
import com.selnotro.atwork.infrastructure.model.OpenDoorResult
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin
import com.selnotro.atwork.infrastructure.plugin.step.IStepCounterPlugin
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ServiceStarter
import com.today.step.lib.ISportStepInterface
import com.today.step.lib.TodayStepService
import com.today.step.lib.TodayStepManager

class StepCounterPlugin: WorkplusPluginBase(), IStepCounterPlugin {

    /**
     * Cached binder proxy, null until the first connection and again after a disconnect or a
     * failed check.
     */
    private var stepInterface: ISportStepInterface? = null

    override fun getPlugins(): MutableMap<Class<out WorkplusPlugin>, WorkplusPlugin> {
        val plugins = HashMap<Class<out WorkplusPlugin>, WorkplusPlugin>()
        // The plugin maps itself under IStepCounterPlugin, so lookups by that interface return
        // this instance.
        plugins[IStepCounterPlugin::class.java] = this

        return plugins
    }

    private fun withStepService(context: Context, block: (ISportStepInterface) -> Unit) {
        if (stepInterface != null) {
            try {
                // check() probes the remote side. A RemoteException means the binder is dead, so
                // the cache is dropped and the code falls through to rebind.
                stepInterface!!.check()
                block.invoke(stepInterface!!)
                return
            } catch (e: RemoteException) {
                e.printStackTrace()
                stepInterface = null
            }
        }

        val mTodayStepServiceIntent = Intent(context, TodayStepService::class.java)

        // The service is started and then bound. The block runs only when onServiceConnected
        // fires, so results on this path arrive asynchronously.
        ServiceStarter.startService(context, mTodayStepServiceIntent)

        context.bindService(mTodayStepServiceIntent, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                stepInterface = ISportStepInterface.Stub.asInterface(service)
                block.invoke(stepInterface!!)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                LogUtil.log("TodayStepService  onServiceDisconnected")
                stepInterface = null
            }
        }, Context.BIND_AUTO_CREATE)
    }

    override fun getCurrentTimeSportStep(context: Context, getStepCount: (count: Int) -> Unit) {
        withStepService(context, CurrentTimeStepCallback(getStepCount))
    }

    override fun init(application: Application) {
        TodayStepManager.init(application)
    }

    override fun getTodaySportStepArray(
        context: Context,
        getStepArray: (stepArray: MutableList<OpenDoorResult.StepData>?) -> Unit
    ) {
        withStepService(context, TodayStepArrayCallback(getStepArray))
    }

    override fun getTodaySportStepArrayByDate(context: Context, date: String, getStepArray: (stepArray: MutableList<OpenDoorResult.StepData>?) -> Unit) {
        withStepService(context, StepArrayByDateCallback(date, getStepArray))
    }

    override fun getTodaySportStepArrayByStartDateAndDays(context: Context, date: String, days: Int, getStepArray: (stepArray: MutableList<OpenDoorResult.StepData>?) -> Unit) {
        withStepService(context, StepArrayByRangeCallback(date, days, getStepArray))
    }

}
