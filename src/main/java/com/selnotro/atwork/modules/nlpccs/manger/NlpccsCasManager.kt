/*
 * Loads the CAS plugin on first use through PluginRegistry and forwards each INlpcssCasPlugin call
 * to it, so callers can use the object without knowing whether the plugin is present. Every
 * forwarding method runs checkPlugin first. When loading fails, the calls do nothing and
 * isAvailable reports false.
 */
package com.selnotro.atwork.modules.nlpccs.manger

import android.app.Activity
import com.velbevan.workplus.amap.WorkPlusLocationManager
import com.velbevan.workplus.amap.getLocationSync
import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssCasPlugin
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException
import kotlin.coroutines.Continuation

object NlpccsCasManager : INlpcssCasPlugin {

    private var plugin: INlpcssCasPlugin? = null
    /**
     * Loads lazily. A failed load leaves plugin null, so the next call tries again.
     */
    private fun checkPlugin() {
        if (plugin != null) {
            return
        }
        try {
            val packageName = "com.velbevan.workplus.nlpccs.cas.NlpccsCasPresenter"
            PluginRegistry.registerPlugin(packageName)
            val service: INlpcssCasPlugin? = PluginRegistry.getPlugin(INlpcssCasPlugin::class.java)
            plugin = service as INlpcssCasPlugin
        } catch (e: ReflectException) {
            e.printStackTrace()
        }
        // A freshly loaded plugin receives default ticket and location providers. A later call to
        // setTicketSyncFunc or setLocationSyncFunc replaces them, because checkPlugin runs before
        // the forwarding.
        plugin?.setTicketSyncFunc {
            CordovaAsyncNetService(BaseApplicationLike.baseContext).getTicketSync()
        }
        val locationSync: suspend () -> Pair<Double, Double>? = {
            getLocationSync(WorkPlusLocationManager.getInstance(), BaseApplicationLike.baseContext)
        }
        // The cast works because a no-argument suspend lambda can be invoked as a function that
        // takes a Continuation and returns Any?, which is the form setLocationSyncFunc expects.
        @Suppress("UNCHECKED_CAST")
        plugin?.setLocationSyncFunc(locationSync as (Continuation<in Pair<Double, Double>>) -> Any?)
    }

    fun isAvailable(): Boolean {
        checkPlugin()
        return plugin != null
    }

    override fun setTicketSyncFunc(getTicketSync: () -> String) {
        checkPlugin()
        plugin?.setTicketSyncFunc(getTicketSync)
    }

    override fun setLocationSyncFunc(getLocationSync: (Continuation<in Pair<Double, Double>>) -> Any?) {
        checkPlugin()
        plugin?.setLocationSyncFunc(getLocationSync)
    }

    override fun route(activity: Activity, onFailed: (() -> Unit)?) {
        checkPlugin()
        plugin?.route(activity, onFailed)
    }
}
